/*
 * Shows a pull-to-refresh list of courses fetched from school/courseList with type id 3, and sets
 * the screen title in initView. A load runs once from initView and again on every pull-down. Each
 * load posts a fixed set of query parameters. On a 200 reply whose data parses into a course list,
 * it installs a new VoiceListAdapter. Every reply or failure callback ends the refresh indicator.
 * The only click binding is the top-left button, which closes the screen.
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
import butterknife.OnClick;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.VoiceListAdapter;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class VoiceListAcitivity extends BaseActivity {
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    /**
     * Only the pull-down gesture is enabled for this list, so onPullDownToRefresh is the one
     * refresh path that runs.
     */
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;


    @Override
    protected int setRes() {
        return R.layout.activity_voice_list_acitivity;
    }

    @Override
    protected void initView() {
        // The type id 3 is passed both here and in the pull-down handler, so the two must change
        // together.
        initCourse(3);
        topTitleText.setText("语音讲座");

        // PULL_FROM_START turns off the pull-up gesture, so the empty onPullUpToRefresh below is
        // never reached and no further pages are loaded.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initCourse(3);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


            }
        });
    }

    /**
     * Sends isIdx 0, isPage 0, page 1 and perPage 2 with the type id. Nothing here varies them, so
     * every refresh repeats the same query.
     */
    private void initCourse(int typeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("isIdx", 0);
        params.put("isPage", 0);
        params.put("page", 1);
        params.put("perPage", 2);


        OKHttpManager.getInstence().get(activity, "school/courseList", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel response) {
                // A non-200 code, or data that parses to null, leaves the adapter already on the
                // list untouched, so the previous rows stay visible.
                if (response.getCode() == 200) {
                    List<CourseModel> courseModels = Utils.parseArray(response.getData(), CourseModel.class);
                    if (courseModels != null) {
                        // A fresh adapter replaces the old one on each successful load, rather
                        // than updating the old adapter's data.
                        VoiceListAdapter adapter = new VoiceListAdapter(activity, courseModels, 0);
                        pullToRefreshListView.setAdapter(adapter);

                    }
                }
                // Called on the success path whatever the code, as in the three failure callbacks,
                // so the spinner never stays stuck after a reply.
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
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);

    }

    /**
     * Reached through the binding's debouncing listener. The switch makes it easy to route more
     * bound ids here later.
     */
    @OnClick(R.id.topLeftBtn)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.topLeftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before any annotated field is read. Until then every view field is
        // null.
        ButterKnife.bind(this);


    }
}
