/*
 * Shows the user's course subscriptions as a list. initCourse requests
 * "user/getUserCourseSubscribe/{{token}}" and unwraps each FollowCourseModel into a CourseModel
 * that also carries the subscription id. It then installs a VoiceListAdapter and a row-click
 * handler that opens ArticleDetailActivity with that course's id. The adapter's refresh() callback
 * runs the whole request again. This fragment sets no refresh listener, so it loads only from
 * initViews and from that callback.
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
import com.valrivik.fourgentlemen.activities.ArticleDetailActivity;
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.adapter.VoiceListAdapter;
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

public class SubVoiceFragment extends BaseFragment {


    public static SubVoiceFragment getInstance(String title) {
        return new SubVoiceFragment();
    }

    @BindView(R.id.pullToRefreshGridView)
    PullToRefreshListView pullToRefreshListView;
    Unbinder unbinder;

    @Override
    public void initViews() {

        // One load when the views are ready.
        initCourse();
    }


    private void initCourse() {


        // Sends "type" 3 and "isPage" 0, together with "page" 1 and "perPage" 2.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 3);
        params.put("isPage", 0);
        params.put("page", 1);
        params.put("perPage", 2);
        OKHttpManager.getInstence().get(activity, "user/getUserCourseSubscribe/{{token}}", params, new OKHttpConnectListener() {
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
                    // parseArray may return null; the else branch below handles that case.
                    List<FollowCourseModel> courseModels = Utils.parseArray(response.getData(), FollowCourseModel.class);
                    if (courseModels != null) {
                        // Declared final so the click listener can read the same list the adapter
                        // shows.
                        final List<CourseModel> models = new ArrayList<>();
                        for (FollowCourseModel m : courseModels) {
                            // Each subscription's course is parsed on its own. setFid stores the
                            // subscription record's id next to the course's own id.
                            CourseModel model = Utils.parseObject(m.getCourse(), CourseModel.class);
                            model.setFid(m.getId());
                            models.add(model);
                        }

                        VoiceListAdapter adapter = new VoiceListAdapter(activity, models, 1);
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
                                    // The position i also counts the inner ListView's header
                                    // views, so they are subtracted to get the list index. For
                                    // example, one header and a tap at position 3 gives
                                    // models.get(2). A tap that does not map to a row throws, and
                                    // the empty catch ignores it.
                                    intent.putExtra("id", models.get(i - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                                    startActivity(intent);
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        // With no parsed data, an adapter with a null list replaces whatever was
                        // shown before.
                        pullToRefreshListView.setAdapter(new VoiceListAdapter(activity, null, 1));
                    }

                }

                // Reached for every response, whatever the code, and ends the refresh state.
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
        // Uses the same layout as MyVoiceFragment, so the binding looks up the
        // pullToRefreshGridView id.
        return inflater.inflate(R.layout.fragment_my_voice, container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder from this call is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this, pullToRefreshListView is null, which the null checks in onFailure and
        // onResponse rely on.
        unbinder.unbind();
    }


}
