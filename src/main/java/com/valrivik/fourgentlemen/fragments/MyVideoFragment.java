/*
 * Lists the current user's subscribed courses from "user/getUserCourseSubscribe/{{token}}" in a
 * pull-to-refresh list, where tapping a row opens VideoDetailActivity for that course. Each entry
 * in the response wraps a course, which is parsed into a CourseModel and tagged with the entry's
 * id as fid before VideoListAdapter is built. Every callback ends the list's refreshing state, and
 * the adapter's refresh callback reruns the same request. onCreateView binds the list field
 * through ButterKnife and onDestroyView clears it, so the response handlers check it for null.
 */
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
import com.valrivik.fourgentlemen.activities.VideoDetailActivity;
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.adapter.VideoListAdapter;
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

public class MyVideoFragment extends BaseFragment {

    private int type;

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    Unbinder unbinder;

    public static MyVideoFragment getInstance(String title) {
        return new MyVideoFragment();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void initViews() {
        initCourse();
    }

    private void initCourse() {
        // The parameters are the same on every call, so a refresh repeats the same query: type 1,
        // isPage 0, page 1, perPage 2.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("isPage", 0);
        map.put("page", 1);
        map.put("perPage", 2);
        OKHttpManager.getInstence().get(activity, "user/getUserCourseSubscribe/{{token}}", map,
                new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String errorStr) {
                        // the view is gone (the screen was left): nothing to show
                        if (pullToRefreshListView == null) return;
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(ResponseModel rm) {
                        // the view is gone (the screen was left): nothing to show
                        if (pullToRefreshListView == null) return;
                        if (rm.getCode() == 200) {
                            List<FollowCourseModel> courseModels = Utils.parseArray(rm.getData(), FollowCourseModel.class);
                            // If the data cannot be parsed into a list, no adapter is set, but the
                            // refresh below still ends.
                            if (courseModels != null) {
                                final List<CourseModel> models = new ArrayList<>();
                                for (FollowCourseModel m : courseModels) {
                                    CourseModel model = Utils.parseObject(m.getCourse(), CourseModel.class);
                                    // The wrapper's id is kept as fid, while a tap sends the
                                    // course's own id.
                                    model.setFid(m.getId());
                                    models.add(model);
                                }
                                VideoListAdapter adapter = new VideoListAdapter(activity, models, 1);
                                adapter.setCallbackListener(new CommitAdapter.CallbackListener() {
                                    @Override
                                    public void callback(ContentModel model, UserInfoModel reply) {

                                    }

                                    @Override
                                    public void callback(ContentModel model, SubCommentModel reply, UserInfoModel replyUser) {

                                    }

                                    @Override
                                    public void refresh() {
                                        initCourse();
                                    }
                                });
                                // Setting a new adapter replaces all previous rows.
                                pullToRefreshListView.setAdapter(adapter);
                                pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try {
                                            Intent intent = new Intent(activity, VideoDetailActivity.class);
                                            // The header count is subtracted, so with one header,
                                            // position 1 selects models index 0. A tap on a header
                                            // gives -1, the exception is swallowed, and the tap
                                            // does nothing.
                                            intent.putExtra("id", models.get(position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                                            startActivity(intent);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }
                        // The refresh ends for any response code, not just 200.
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onNetFail() {
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onServiceError(int errorCode, String errorStr) {
                        pullToRefreshListView.onRefreshComplete();
                    }
                });
    }


    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_video_fragment, container, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bind fills pullToRefreshListView from the root returned by the superclass.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls pullToRefreshListView, so the response and failure handlers that check
        // it return early.
        unbinder.unbind();
    }


}
