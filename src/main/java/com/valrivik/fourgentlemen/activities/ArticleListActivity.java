/*
 * Lists the courses of type 2 and opens ArticleDetailActivity for the tapped one. initCourse
 * requests school/courseList and, on a 200 reply that parses to a list, installs a fresh
 * VideoListAdapter and click listener; every callback, success or not, ends the pull-to-refresh
 * spinner. Pulling down repeats the same request.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.VideoListAdapter;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class ArticleListActivity extends BaseActivity {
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
        return R.layout.activity_article_list;
    }

    @Override
    protected void initView() {
        topTitleText.setText("文章讲座");
        finish(topLeftBtn);
        initCourse(2);
        // PULL_FROM_START allows only the pull-down gesture, so onPullUpToRefresh is not reached.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initCourse(2);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * Sends typeId with isIdx 0, isPage 0, page 1 and perPage 2; each reply replaces the adapter
     * rather than adding to it.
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
            public void onFailure(String errorMessage) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    final List<CourseModel> courseModels = Utils.parseArray(responseModel.getData(), CourseModel.class);
                    // A null parse leaves the previous adapter and listener in place.
                    if (courseModels != null) {
                        pullToRefreshListView.setAdapter(new VideoListAdapter(activity, courseModels, 0));
                        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    Intent intent = new Intent(activity, ArticleDetailActivity.class);
                                    // The header count of the inner ListView is subtracted from
                                    // the position, e.g. with one header position 1 is
                                    // courseModels.get(0); any exception here is swallowed and the
                                    // tap does nothing.
                                    intent.putExtra("id", courseModels.get(position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                                    startActivity(intent);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
                // Runs for non-200 replies as well, so the spinner stops whatever the code.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onNetFail() {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onServiceError(int code, String errorMessage) {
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
