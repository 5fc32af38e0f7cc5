/*
 * Shows the list of system notices. The layout is set, the annotated view fields are filled in,
 * and initView sets the title, wires the back button and makes the first request. The same request
 * runs again each time the list is pulled down from its top. A successful reply replaces the
 * list's adapter with a new one built from the parsed notices.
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
import com.valrivik.fourgentlemen.adapter.SysMsgAdapter;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SystemMsgModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * 系统通知的activity
 */

public class SysMsgActivity extends BaseActivity {
    /**
     * Pull-down list whose adapter is replaced on each successful load; its refresh indicator is
     * stopped in both the failure and the response callbacks.
     */
    @BindView(R.id.pullToRefreshListView)                               //listView
            PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.topBottomLineView)
            View topBottomLineView;
    @BindView(R.id.topLayout)
            RelativeLayout topLayout;
    @BindView(R.id.topLeftBtn)
            Button topLeftBtn;
    @BindView(R.id.topRightBtn)
            Button topRightBtn;
    @BindView(R.id.topTitleText)
            TextView topTitleText;

    @Override
    protected int setRes() {
        // 指定当前是哪个类的的布局文件
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initView() {
        topTitleText.setText("系统通知");

        // 给左侧     返回按钮     绑定 finish 事件
        finish(topLeftBtn);

        // 发送请求 请求数据
        systemMsg();

        // 从顶部下拉 刷新
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Only a pull from the start fires this, because of the mode set above; each pull repeats
        // the same full request instead of asking for a further page.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override           // 下拉 刷新的时候会 回调
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // 再次 去 拉取 数据
                systemMsg();
            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        // 动态修改 顶部APP栏的 topMargin
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置当前 activity 的布局
        super.onCreate(savedInstanceState);

        // 把当前页面布局中的所有控件 初始化给 成员变量 注入进去.
        ButterKnife.bind(this);
    }

    private void systemMsg() {
        // 创建 请求的 参数
        HashMap<String, Object> params = new HashMap<>();
        // 参数 封装一下
        params.put("isPage", 0);

        OKHttpManager.getInstence().get(activity, "notice/sys/{{token}}", params, new OKHttpConnectListener() {
            @Override       // 请求不成功
            public void onFailure(String failStr) {
                // The indicator is stopped on failure as well as on a response, so a failed pull
                // does not leave it spinning.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override       // 请求成功
            public void onResponse(ResponseModel response) {
                pullToRefreshListView.onRefreshComplete();
                // Only code 200 is parsed; any other code leaves the current adapter and its rows
                // as they were. For example, a reply with code 200 and a data array of three
                // notices gives an adapter with three rows.
                if (response.getCode() == 200) {        // 请求成功
                    // 从 ResponseModel 里面 获取  data 部分的数据 内容
                    List<SystemMsgModel> systemMsgModels = Utils.parseArray(response.getData(), SystemMsgModel.class);
                    // 把 解析 后的 系统通知 模型数据  绑定在  适配器           模型数据 随着 适配器 绑定在了 listView  中.
                    pullToRefreshListView.setAdapter(new SysMsgAdapter(activity, systemMsgModels));
                }
            }

            @Override
            public void onServiceError(int errCode, String errStr) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }
}
