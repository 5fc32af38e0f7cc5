/*
 * Shows the hot forum posts in a pull-to-refresh list. initViews loads forum/hot once, and every
 * pull-down loads it again; each successful reply replaces the whole list and adapter. There is no
 * paging, so only pulling from the top is enabled. A tap opens ForumDetailActivity with the tapped
 * post's id, read from forumNoteModels, the same list the adapter was built on.
 */
package com.valrivik.fourgentlemen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.ForumDetailActivity;
import com.valrivik.fourgentlemen.adapter.ForumListNewAdapter;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ForumFragment extends BaseFragment {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;


    /**
     * Null until the first successful load; each later load replaces it rather than adding to it.
     */
    List<ForumDetailModel> forumNoteModels;

    @Override
    public void initViews() {

        // Starts the first load as soon as the views are bound.
        hotForum();
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(activity, ForumDetailActivity.class);
                    // The position counts the list's header views, so their count is subtracted. A
                    // tap before any load (null list) or on a header (negative index) throws, and
                    // the catch makes the tap do nothing.
                    intent.putExtra("id", forumNoteModels.get(position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        // Pull-up stays off because forum/hot is fetched in a single request with no pages.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                hotForum();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum, container, false);
    }

    private void hotForum() {
        // forum/hot is requested with no parameters.
        OKHttpManager.getInstence().get(activity, "forum/hot", new OKHttpConnectListener() {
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
                // Only code 200 replaces the list, and a null parse result keeps the previous
                // adapter and the list its taps read. Every branch ends the refresh animation.
                if (response.getCode() == 200) {
                    List<ForumDetailModel> parsed = Utils.parseArray(response.getData(), ForumDetailModel.class);
                    if (parsed != null) {
                        forumNoteModels = parsed;
                        pullToRefreshListView.setAdapter(new ForumListNewAdapter(activity, forumNoteModels));
                    }
                    pullToRefreshListView.onRefreshComplete();
                } else {
                    // A non-200 code shows the server's message as a toast and leaves the list as
                    // it was.
                    toast(response.getMsg());
                    pullToRefreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onNetFail() {
                // Network failure and server error only stop the refresh animation; the list shown
                // stays unchanged.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onServiceError(int responseCode, String response) {
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

}
