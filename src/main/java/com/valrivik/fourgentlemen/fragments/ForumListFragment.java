/*
 * Pages through forum/forums for one type id and module id, twenty posts per request, in a
 * pull-to-refresh list. Every onResume and every pull-down loads page 1, which replaces the list
 * and adapter; pull-up asks for the next page, and its posts are appended to the same list the
 * adapter holds. After each successful reply the pull mode follows the page size: a full page of
 * 20 leaves pull-up on, a shorter one turns it off. setId and setModuleId must be called before
 * the fragment resumes, because the first request reads them.
 */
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
import com.valrivik.fourgentlemen.adapter.ForumListNewAdapter;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumListFragment extends BaseFragment {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Hides BaseFragment's field of the same name; it holds the second binding made in this
     * class's onCreateView, which this class's onDestroyView releases after the base releases its
     * own.
     */
    Unbinder unbinder;
    private int id;
    private int moduleId;
    /**
     * Page the next request asks for, starting at 1; it changes before a request is sent and is
     * read again when the reply arrives.
     */
    private int page = 1;
    private TextView txt;

    /**
     * Built on each page-1 reply; replies for later pages notify it after appending to its list.
     */
    private ForumListNewAdapter adapter;

    public static ForumListFragment getInstance(int id) {
        return new ForumListFragment();
    }

    public void ForumListFragment(int id, int moduleId) {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen restarts from the first page, so the list is rebuilt rather
        // than kept.
        page = 1;
        forumList();
    }

    /**
     * List the adapter shows and taps read; page 1 replaces it, later pages append to it.
     */
    private List<ForumDetailModel> forumNoteModels = new ArrayList<>();

    @Override
    public void initViews() {
        // Both directions stay on until the first reply decides whether more pages exist.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                forumList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with 20 posts shown, pull-up asks for page 2, posts 21 to 40.
                page++;
                forumList();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(activity, ForumDetailActivity.class);
                    // The position includes the list's header views, so their count is subtracted;
                    // an index outside the list throws, and the catch leaves the tap with no
                    // effect.
                    intent.putExtra("id", forumNoteModels.get(position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    private void forumList() {
        HashMap<String, Object> params = new HashMap<>();
        // isPage 1 with page and perPage 20 asks for one page of twenty; typeId and moduleId come
        // from setId and setModuleId and are 0 if never set.
        params.put("isPage", 1);
        params.put("page", page);
        params.put("perPage", 20);
        params.put("typeId", id);
        params.put("moduleId", moduleId);
        OKHttpManager.getInstence().get(activity, "forum/forums", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {
                // a failed load-more asks for the same page again next time
                if (page > 1) {
                    // Example: a failed page 3 drops back to 2, so the next pull-up asks for 3
                    // again.
                    page--;
                }
                if (pullToRefreshListView != null) {
                    pullToRefreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(ResponseModel response) {
                // A response that arrives after onDestroyView has cleared the binding has nothing
                // to show.
                if (pullToRefreshListView == null) {
                    return;
                }
                // The refresh ends before the code is checked, so it also ends for a non-200
                // reply.
                pullToRefreshListView.onRefreshComplete();
                if (response.getCode() == 200) {
                    // Page 1 starts a new list and adapter, dropping any posts from earlier pages.
                    if (page == 1) {
                        forumNoteModels = Utils.parseArray(response.getData(), ForumDetailModel.class);
                        // data that does not parse shows as an empty page
                        if (forumNoteModels == null) {
                            forumNoteModels = new ArrayList<>();
                        }
                        adapter = new ForumListNewAdapter(activity, forumNoteModels);
                        pullToRefreshListView.setAdapter(adapter);
                        // Exactly 20 posts means another page may exist, so pull-up stays on; 12
                        // posts leave only pull-down.
                        if (forumNoteModels.size() == 20) {
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                    } else {
                        // Relies on the adapter created by an earlier page-1 reply: the new posts
                        // go into the list that adapter shows, and notifyDataSetChanged redraws
                        // it.
                        List<ForumDetailModel> pageModels = Utils.parseArray(response.getData(), ForumDetailModel.class);
                        if (pageModels == null) {
                            pageModels = new ArrayList<>();
                        }
                        forumNoteModels.addAll(pageModels);
                        adapter.notifyDataSetChanged();
                        // Judged on this page's count only: a second page of 7 posts turns pull-up
                        // off with 27 posts shown.
                        if (pageModels.size() == 20) {
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                    }
                } else {
                    // A non-200 code shows the server's message as a toast and leaves the shown
                    // list unchanged.
                    toast(response.getMsg());
                }
            }

            @Override
            public void onNetFail() {
                // Network failure and server error only end the refresh animation.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onServiceError(int responseCode, String response) {
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    private View view;

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.forum_list_fragment, container, false);
        return view;
    }

    /**
     * The base onCreateView has already bound the views and run initViews; this binds them a
     * second time and keeps that Unbinder in this class's field.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The base unbinds first, then this class's binding; each Unbinder is a separate object, so
     * neither one reaches the already-cleared check.
     */
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
