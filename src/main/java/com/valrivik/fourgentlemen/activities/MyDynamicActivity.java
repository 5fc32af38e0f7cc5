/*
 * Shows the user's dynamic notices from "notice/dynamic/{{token}}" in a pull-to-refresh list, with
 * a back button and no item clicks. initView sets the title and attaches the pull-down handler
 * before the first call to dynamicList(). Both the first load and each pull replace the adapter
 * with a new DynamicAdapter when the response code is 200. Any other code, and every failure
 * callback, only stops the refresh indicator and keeps the current list.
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
import com.valrivik.fourgentlemen.adapter.DynamicAdapter;
import com.valrivik.fourgentlemen.models.DynamicMsgModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class MyDynamicActivity extends BaseActivity {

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
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initView() {
        topTitleText.setText("动态");
        finish(topLeftBtn);
        // Only the pull-down gesture is enabled. Its handler reruns the full load instead of
        // fetching more rows.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                dynamicList();
            }
        });
        // The first load starts after the listener is attached, so both paths share one method and
        // one request shape.
        dynamicList();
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

    /**
     * Loads notice/dynamic with isPage 0. Every callback path ends with
     * onRefreshComplete, so the pull indicator always stops.
     */
    private void dynamicList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "notice/dynamic/{{token}}", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // The indicator is stopped before the code is checked, so it ends even when the
                // response is not 200.
                pullToRefreshListView.onRefreshComplete();
                // Codes other than 200 are dropped without a toast, and the existing adapter
                // stays.
                if (responseModel.getCode() == 200) {
                    List<DynamicMsgModel> dynamicMsgModels = Utils.parseArray(responseModel.getData(), DynamicMsgModel.class);
                    // A new adapter is built on each success, so the previous rows are fully
                    // replaced rather than merged.
                    pullToRefreshListView.setAdapter(new DynamicAdapter(activity, dynamicMsgModels));
                }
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
}
