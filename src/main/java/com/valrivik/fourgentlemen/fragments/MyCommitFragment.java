package com.valrivik.fourgentlemen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.ForumDetailActivity;
import com.valrivik.fourgentlemen.activities.VideoPlayActivity;
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.adapter.MyCommitFAdapter;
import com.valrivik.fourgentlemen.models.VideoShowDetailModel;
import com.valrivik.fourgentlemen.models.CommitListModel;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * 我的评论页
 */
public class MyCommitFragment extends BaseFragment {
    private String title;
    private TextView txt;
    private View view;

    Unbinder unbinder;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    public MyCommitFragment() {
        // Required empty public constructor
    }

    public static MyCommitFragment getInstance(String title) {
        return new MyCommitFragment();
    }

    @Override
    public void initViews() {
        userComments();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                userComments();
            }
        });
    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_commit_fragment, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void userComments() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "user/comments/{{token}}", params,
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
                            final List<CommitListModel> modelList = Utils.parseArray(response.getData(), CommitListModel.class);
                            MyCommitFAdapter adapter = new MyCommitFAdapter(activity,
                                    modelList, new CommitAdapter.CallbackListener() {
                                @Override
                                public void callback(ContentModel model, UserInfoModel replyUser) {

                                }

                                @Override
                                public void callback(ContentModel contentModel, SubCommentModel model, UserInfoModel replyUser) {

                                }

                                @Override
                                public void refresh() {
                                    userComments();
                                }
                            });
                            pullToRefreshListView.setAdapter(adapter);
                            pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    CommitListModel model = modelList.get(i - pullToRefreshListView.getRefreshableView().getHeaderViewsCount());
                                    if (model.getBs() == 1) {
                                        try {
                                            VideoShowDetailModel videoModel = Utils.parseObject(model.getVideo_source(), VideoShowDetailModel.class);
                                            Intent intent = new Intent(activity, VideoPlayActivity.class);
                                            intent.putExtra("id", -4);
                                            intent.putExtra("videoId", videoModel.getId());
                                            intent.putExtra("position", i - pullToRefreshListView.getRefreshableView().getHeaderViewsCount());
                                            startActivity(intent);
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        try {
                                            Intent intent = new Intent(activity, ForumDetailActivity.class);
                                            intent.putExtra("id", Utils.parseObject(model.getForum_source(), ForumDetailModel.class).getId());
                                            startActivity(intent);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        } else {
                            toast(response.getMsg());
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
