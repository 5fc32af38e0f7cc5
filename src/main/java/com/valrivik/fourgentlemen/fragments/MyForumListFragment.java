/*
 * Loads a user's forum posts from "forum/userForums" and shows them in a pull-to-refresh list,
 * where tapping a row opens ForumDetailActivity with that post's id. The request carries the
 * stored token when uid is 0, or the uid given to setUid otherwise, so setUid must be called
 * before initViews to change which user is listed. onCreateView binds pullToRefreshListView
 * through ButterKnife and onDestroyView clears it, which is why the response handler checks it for
 * null. The adapter's refresh callback reruns the same request, and each response builds a new
 * list and adapter.
 */
package com.valrivik.fourgentlemen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.ForumDetailActivity;
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.adapter.MyForumListAdapter;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class MyForumListFragment extends BaseFragment {

    private String title;
    /**
     * Stays 0 unless setUid is called, and 0 selects the token branch in userFourm.
     */
    private int uid;
    private TextView txt;

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    Unbinder unbinder;
    private View view;

    /**
     * Returns a new instance whose uid is 0 until setUid is called.
     */
    public static MyForumListFragment getInstance(String title) {
        return new MyForumListFragment();
    }

    /**
     * Affects only requests made after this call, such as the one started by initViews.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public void initViews() {
        userFourm();
    }

    /**
     * Builds the query and fetches the post list; it runs from initViews and again from the
     * adapter's refresh callback.
     */
    private void userFourm() {
        HashMap<String, Object> params = new HashMap<>();
        // Without a uid, the current user's own posts are requested via the token
        if (uid == 0) {
            params.put("token", AppConfig.TOKEN);
        } else {
            params.put("uid", uid);
        }
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "forum/userForums", params,
                new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        // the view is gone (the screen was left): nothing to show
                        if (pullToRefreshListView == null) return;
                        if (response.getCode() == 200) {
                            // The list is final so the click listener below can index into it
                            // after this callback returns.
                            final List<ForumDetailModel> list = Utils.parseArray(response.getData(), ForumDetailModel.class);
                            MyForumListAdapter adapter = new MyForumListAdapter(activity, list);
                            // Of the three callbacks, only refresh does any work, and it refetches
                            // the whole list.
                            adapter.setCallbackListener(new CommitAdapter.CallbackListener() {
                                @Override
                                public void callback(ContentModel model, UserInfoModel reply) {

                                }

                                @Override
                                public void callback(ContentModel model, SubCommentModel reply, UserInfoModel replyUser) {

                                }

                                @Override
                                public void refresh() {
                                    userFourm();
                                }
                            });
                            // Setting a new adapter replaces all previous rows, so a refresh
                            // redraws the list from the new response.
                            pullToRefreshListView.setAdapter(adapter);
                            pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    try {
                                        Intent intent = new Intent(activity, ForumDetailActivity.class);
                                        // The position counts the list's header views, so the
                                        // header count is subtracted: with one header, position 1
                                        // maps to list index 0. A tap on a header gives index -1,
                                        // and the exception is swallowed, so the tap does nothing.
                                        intent.putExtra("id", list.get(position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int errorCode, String errorStr) {

                    }
                });
    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is also kept in the view field.
        view = inflater.inflate(R.layout.forum_list_fragment, container, false);
        return view;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bind runs on the root returned by the superclass, which sets pullToRefreshListView
        // before any response can use it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls pullToRefreshListView, so responses that arrive later return early.
        unbinder.unbind();
    }
}
