/*
 * Loads one user's videos from "video/userVideos" and shows them in a pull-to-refresh list.
 * onCreateView binds the views, then initViews sets up refresh and sends the first request. Every
 * later pull, and every refresh() call from the adapter, repeats the same request through
 * userVideo. The uid field decides the query: zero asks with the app token, any other value asks
 * by that uid. Each successful reply swaps in a whole new adapter rather than adding rows to the
 * old one.
 */
package com.valrivik.fourgentlemen.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.adapter.VoiceListAdapter;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.CourseModel;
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

public class MyVoiceFragment extends BaseFragment {

    /**
     * Zero means no user was set, so userVideo sends the token instead of a uid.
     */
    private int uid = 0;

    public static MyVoiceFragment getInstance(int from) {
        return new MyVoiceFragment();
    }

    @BindView(R.id.pullToRefreshGridView)
    PullToRefreshListView pullToRefreshGridView;
    Unbinder unbinder;

    @Override
    public void initViews() {

        // PULL_FROM_START means only a pull-down from the top starts a refresh.
        pullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

                userVideo();
            }
        });

        // Loads the list once straight away, without waiting for a pull.
        userVideo();
    }

    /**
     * This value is read only when userVideo builds its parameters. Call it before the view is
     * built if the first load should use it.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }


    /**
     * Sends exactly one of "token" or "uid". For example, uid 0 gives {token, isPage 0} and uid 42
     * gives {uid 42, isPage 0}.
     */
    private void userVideo() {
        HashMap<String, Object> params = new HashMap<>();
        if (uid == 0) {
            params.put("token", AppConfig.TOKEN);
        } else {
            params.put("uid", uid);
        }
        params.put("isPage", 0);
        // Every callback ends the refresh indicator, so the list does not stay stuck in its
        // refreshing state.
        OKHttpManager.getInstence().get(activity, "video/userVideos", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {

                // the view is gone (the screen was left): nothing to show
                if (pullToRefreshGridView == null) return;
                pullToRefreshGridView.onRefreshComplete();

            }

            @Override
            public void onResponse(ResponseModel response) {
                // the view is gone (the screen was left): nothing to show
                if (pullToRefreshGridView == null) return;
                // Refresh ends before the code check. A reply that is not 200 still stops the
                // indicator and leaves the old adapter in place.
                pullToRefreshGridView.onRefreshComplete();

                if (response.getCode() == 200) {
                    List<CourseModel> models = Utils.parseArray(response.getData(), CourseModel.class);

                    VoiceListAdapter adapter = new VoiceListAdapter(activity, models, 2);
                    // Only refresh() does any work here: it reloads the whole list. The two
                    // comment callbacks are empty.
                    adapter.setCallbackListener(new CommitAdapter.CallbackListener() {
                        @Override
                        public void callback(ContentModel model, UserInfoModel replyUser) {

                        }

                        @Override
                        public void callback(ContentModel contentModel, SubCommentModel model, UserInfoModel replyUser) {

                        }

                        @Override
                        public void refresh() {
                            userVideo();
                        }
                    });
                    // The adapter gets the same uid that chose the query.
                    adapter.setUid(uid);
                    pullToRefreshGridView.setAdapter(adapter);
                }

            }

            @Override
            public void onNetFail() {

                pullToRefreshGridView.onRefreshComplete();
            }

            @Override
            public void onServiceError(int code, String response) {
                pullToRefreshGridView.onRefreshComplete();

            }
        });


    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_voice, container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has built rootView through setRes. The unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets pullToRefreshGridView to null, which is what the null checks in the
        // callbacks test.
        unbinder.unbind();
    }


}
