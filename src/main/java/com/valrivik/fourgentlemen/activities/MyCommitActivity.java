/*
 * Shows a pull-to-refresh list of comment notices loaded from "notice/otherCmy/{{token}}", with a
 * back button and no item click handling. initView sets the title, loads the list once and makes a
 * pull-down call commitList() again. Each successful load replaces the adapter with a new
 * MyCommitAdapter over the parsed list. Every callback outcome ends the refresh indicator.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.MyCommitAdapter;
import com.valrivik.fourgentlemen.models.MessageCommitModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class MyCommitActivity extends BaseActivity {

    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    @Override
    protected int setRes() {
        return R.layout.activity_my_commit;
    }

    @Override
    protected void initView() {
        topTitleText.setText("评论");
        finish(topLeftBtn);
        // The first load runs before the refresh listener is attached. The pull-down then reuses
        // the same method.
        commitList();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                commitList();
            }
        });
    }

    /**
     * Requests the comment list with a single fixed parameter, so every call fetches the same full
     * list rather than a further page.
     */
    private void commitList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "notice/otherCmy/{{token}}", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {
                // onFailure, onNetFail and onServiceError only stop the indicator, so the list
                // already on screen is kept.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // A response with any other code is ignored without a message, unlike the
                // collection screen, which shows a toast.
                if (responseModel.getCode() == 200) {
                    List<MessageCommitModel> list = Utils.parseArray(responseModel.getData(), MessageCommitModel.class);
                    pullToRefreshListView.setAdapter(new MyCommitAdapter(activity, list));
                }
                // The indicator is stopped after the adapter swap on both the 200 and the non-200
                // paths.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onNetFail() {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onServiceError(int code, String msg) {
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
