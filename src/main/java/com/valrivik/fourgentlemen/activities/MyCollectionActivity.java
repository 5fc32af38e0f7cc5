/*
 * Shows the signed-in user's collected items in a pull-to-refresh list and opens the matching
 * detail screen when an item is tapped. initView sets the title and back button, loads the list
 * once, and makes a pull-down run the same load again. collection() requests
 * "user/collection/{{token}}" and stops the refresh indicator on every outcome. On code 200 it
 * installs a new adapter and a new click listener, both built over the freshly parsed list.
 * Because the two share that list, each reload rebinds them together. Type 1 items open a forum
 * detail; all other types open the video player.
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
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.adapter.MyCollectionListAdapter;
import com.valrivik.fourgentlemen.models.VideoShowDetailModel;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.MyCollectionModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    /**
     * These fields are filled by MyCollectionActivity_ViewBinding from the layout ids below and
     * are set back to null by its unbind.
     */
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

    /**
     * Layout for this screen. Every id bound above must exist in it, because the binding uses
     * required lookups that fail when a view is missing.
     */
    @Override
    protected int setRes() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        topTitleText.setText("我的收藏");
        finish(topLeftBtn);
        collection();
        // PULL_FROM_START allows only the pull-down gesture. Its handler calls the same
        // collection(), so a pull reloads the whole list rather than appending to it.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                collection();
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
        // ButterKnife.bind finds MyCollectionActivity_ViewBinding for this class and assigns the
        // annotated view fields from the window's decor view.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the full collection and rebuilds the list. It is also called from the pull handler
     * and from the adapter's refresh() callback, so any of these three triggers replaces the list
     * contents.
     */
    private void collection() {
        HashMap<String, Object> params = new HashMap<>();
        // This is the only query parameter, and it is the same on every call, so a refresh repeats
        // the exact first request.
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "user/collection/{{token}}", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {
                // Failure paths here, in onNetFail and in onServiceError only stop the indicator,
                // so the previously shown list stays as it was.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                pullToRefreshListView.onRefreshComplete();
                // Any code other than 200 shows the server's message as a toast and leaves the
                // current adapter in place.
                if (responseModel.getCode() == 200) {
                    // modelList is final because the click listener below captures it. That
                    // listener indexes into this same list.
                    final List<MyCollectionModel> modelList = Utils.parseArray(responseModel.getData(), MyCollectionModel.class);
                    // Of the three callbacks, only refresh() acts. It reruns collection(), which
                    // lets the adapter force a reload; the two comment callbacks do nothing here.
                    pullToRefreshListView.setAdapter(new MyCollectionListAdapter(activity, modelList, new CommitAdapter.CallbackListener() {
                        @Override
                        public void callback(ContentModel commentModel, UserInfoModel userModel) {

                        }

                        @Override
                        public void callback(ContentModel commentModel, SubCommentModel subCommentModel, UserInfoModel userModel) {

                        }

                        @Override
                        public void refresh() {
                            collection();
                        }
                    }));
                    // The listener is replaced on each successful load so that it always reads the
                    // list that the current adapter was built from.
                    pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // The click position counts the inner ListView's header rows, so
                                // they are subtracted. For example, with one header, tapping the
                                // first item gives position 1 and index 0. Any exception from this
                                // lookup, the parsing or the launch is caught, and the tap is
                                // ignored.
                                MyCollectionModel model = modelList.get(position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount());
                                if (model.getType() == 1) {
                                    Intent intent = new Intent(activity, ForumDetailActivity.class);
                                    // For forum items, only the id parsed from forum_source is
                                    // passed to ForumDetailActivity.
                                    intent.putExtra("id", Utils.parseObject(model.getForum_source(), ForumDetailModel.class).getId());
                                    startActivity(intent);
                                } else {
                                    // Every type other than 1 takes this branch and parses
                                    // video_source. The header-adjusted index is also passed as
                                    // "position".
                                    VideoShowDetailModel videoModel = Utils.parseObject(model.getVideo_source(), VideoShowDetailModel.class);
                                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                                    intent.putExtra("id", -3);
                                    intent.putExtra("videoId", videoModel.getId());
                                    intent.putExtra("position", position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount());
                                    startActivity(intent);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    toast(responseModel.getMsg());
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
