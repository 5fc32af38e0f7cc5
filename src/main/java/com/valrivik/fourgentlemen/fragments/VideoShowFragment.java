/*
 * Lists videos of one type from "video/videoList" in a pull-to-refresh list. setId chooses the
 * typeId. initViews installs top-only refresh and makes the first load. Every pull repeats
 * videoList, and a successful reply installs a new VideoListAdapter that is also given the id.
 * VideoShowFragment_ViewBinding fills pullToRefreshListView.
 */
package com.valrivik.fourgentlemen.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.VideoListAdapter;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.VideoShowModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class VideoShowFragment extends BaseFragment {

    /**
     * Stays 0 if setId is never called, and is sent as "typeId".
     */
    private int id;

    public static VideoShowFragment getInstance(String title) {
        return new VideoShowFragment();
    }

    /**
     * The root view made in setRes.
     */
    private View view;

    /**
     * Used from the next videoList call onward.
     */
    public void setId(int id) {
        this.id = id;
    }

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    private TextView txt;
    Unbinder unbinder;

    @Override
    public void initViews() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

                videoList();
            }
        });
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        videoList();
    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_show_fragment, container, false);
        return view;
    }

    /**
     * Sends {"typeId": id, "isPage": 0}. For example, after setId(5) the request carries typeId 5.
     */
    private void videoList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", id);
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "video/videoList", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {
                pullToRefreshListView
                        .onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel response) {
                // A reply that is not 200 keeps the adapter that is already shown.
                if (response.getCode() == 200) {
                    List<VideoShowModel> models = Utils.parseArray(response.getData(), VideoShowModel.class);
                    pullToRefreshListView.setAdapter(new VideoListAdapter(activity, models, id));
                }

                // Runs after the code check, so every response ends the refresh indicator.
                pullToRefreshListView
                        .onRefreshComplete();

            }

            @Override
            public void onNetFail() {
                pullToRefreshListView
                        .onRefreshComplete();
            }

            @Override
            public void onServiceError(int code, String response) {
                pullToRefreshListView
                        .onRefreshComplete();

            }
        });
    }
}
