/*
 * Shows courses of type 1 in a pull-to-refresh list and opens VideoDetailActivity with the id of
 * the tapped course. initView loads the list once, and every pull-down reloads it through the same
 * initCourse(1) call. Each response path, successful or not, ends with onRefreshComplete, so the
 * refresh indicator always stops. A successful response replaces the adapter and the item click
 * listener, which captures the list it was built for.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class VideoListActivity extends BaseActivity {
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    @Override
    protected int setRes() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView() {
        setLightMode();
        initCourse(1);
        // Only pull-from-start is enabled, so the empty pull-up callback is never triggered.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                initCourse(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            }
        });
    }

    /**
     * type is sent as typeId; both callers pass 1.
     */
    private void initCourse(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", type);
        params.put("isIdx", 0);
        params.put("isPage", 0);
        params.put("page", 1);
        // Asks for page 1 with perPage 2.
        params.put("perPage", 2);
        OKHttpManager.getInstence().get(activity, "school/courseList", params, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    final List<CourseModel> courseModels = Utils.parseArray(responseModel.getData(), CourseModel.class);
                    // A null parse result leaves the previous adapter and listener in place.
                    if (courseModels != null) {
                        pullToRefreshListView.setAdapter(new com.valrivik.fourgentlemen.adapter.VideoListAdapter(activity,
                                courseModels, 0));
                        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                try {
                                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                                    // The inner ListView counts header rows in position i, so they
                                    // are subtracted to reach the data index; for example, with
                                    // one header, tapping the first course gives i = 1 and index
                                    // 0. A tap that maps outside the list throws, is caught, and
                                    // does nothing.
                                    intent.putExtra("id", courseModels.get(i - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
                // Runs after both code 200 and other codes, so a non-200 response still ends the
                // refresh without a message.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onFailure(String error) {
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

    @OnClick(R.id.topLeftBtn)
    public void goBack(View v) {
        finish();
    }
}
