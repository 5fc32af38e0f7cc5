package com.valrivik.fourgentlemen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.ArticleDetailActivity;
import com.valrivik.fourgentlemen.adapter.ArticleListAdapter;
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.FollowCourseModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的文章页
 */
public class MyArticleFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    public MyArticleFragment() {
        // Required empty public constructor
    }

    public static MyArticleFragment getInstance(String title) {
        return new MyArticleFragment();
    }

    @Override
    public void initViews() {
        initCourse();
    }

    private void initCourse() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("isPage", 0);
        params.put("page", 1);
        params.put("perPage", 2);
        OKHttpManager.getInstence().get(activity, "user/getUserCourseSubscribe/{{token}}", params,
                new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {
                        // the view is gone (the screen was left): nothing to show
                        if (pullToRefreshListView == null) return;
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        // the view is gone (the screen was left): nothing to show
                        if (pullToRefreshListView == null) return;
                        if (response.getCode() == 200) {
                            List<FollowCourseModel> courseModels = Utils.parseArray(response.getData(), FollowCourseModel.class);
                            if (courseModels != null) {
                                final List<CourseModel> models = new ArrayList<>();
                                for (FollowCourseModel m : courseModels) {
                                    CourseModel model = Utils.parseObject(m.getCourse(), CourseModel.class);
                                    model.setFid(m.getId());
                                    models.add(model);
                                }
                                ArticleListAdapter adapter = new ArticleListAdapter(activity, models, 1);
                                adapter.setCallbackListener(new CommitAdapter.CallbackListener() {
                                    @Override
                                    public void callback(ContentModel model, UserInfoModel replyUser) {

                                    }

                                    @Override
                                    public void callback(ContentModel contentModel, SubCommentModel model, UserInfoModel replyUser) {

                                    }

                                    @Override
                                    public void refresh() {
                                        initCourse();
                                    }
                                });
                                pullToRefreshListView.setAdapter(adapter);
                                pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        try {
                                            Intent intent = new Intent(activity, ArticleDetailActivity.class);
                                            intent.putExtra("id", models.get(i - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                                            startActivity(intent);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onNetFail() {
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onServiceError(int code, String response) {
                        pullToRefreshListView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_article, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
