/*
 * Shows the users the current user follows in a pull-to-refresh list and lets them unfollow a user
 * from it. initView loads the list through list(), and a pull from the top or the adapter's
 * refresh() callback reloads it the same way. Tapping a row opens a HintPopWindow. Its click
 * listener sends a delete to "follow/del/{{token}}" with that user's id as "fuid" and reloads the
 * list when the call answers. followModelList is shared by the loader, the adapter and the click
 * handler.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.view.Gravity;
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
import com.valrivik.fourgentlemen.adapter.MyFollowAdapter;
import com.valrivik.fourgentlemen.jkp.HintPopWindow;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFollowActivity extends BaseActivity {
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
     * Backing list for the adapter and for the row-click lookup. list() clears and refills this
     * same instance on each code-200 response, so the click handler always indexes the latest
     * load.
     */
    List<UserInfoModel> followModelList=new ArrayList<>();

    @Override
    protected int setRes() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initView() {
        topTitleText.setText("我关注的");
        finish(topLeftBtn);
        list();
        // Only a pull down from the top triggers onRefresh. There is no load-more at the end,
        // because list() always fetches the whole list.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                list();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try{
                    // ListView positions count header views, so the header count is subtracted.
                    // With one header, tapping the first user gives position 1 and index 0. A tap
                    // that maps to an index outside the list throws, and the empty catch below
                    // swallows it.
                    final UserInfoModel item=followModelList.get(position-pullToRefreshListView.getRefreshableView().getHeaderViewsCount());
                    // The listener handed to the popup does the unfollow. onResponse reloads
                    // whatever code comes back, while the failure, network and service-error
                    // callbacks do nothing.
                    HintPopWindow popWindow=new HintPopWindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String,Object> pars=new HashMap<String,Object>();
                            pars.put("fuid",item.getId());
                            OKHttpManager.getInstence().delete(activity, "follow/del/{{token}}", pars, new OKHttpConnectListener() {
                                @Override
                                public void onFailure(String msg) {

                                }

                                @Override
                                public void onResponse(ResponseModel responseModel) {
                                    list();
                                }

                                @Override
                                public void onNetFail() {

                                }

                                @Override
                                public void onServiceError(int code, String msg) {

                                }
                            });
                        }
                    });
                    // Anchored to the list's window at bottom center with no offset.
                    popWindow.showAtLocation(pullToRefreshListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                }catch (Exception e){

                }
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

    /**
     * Fetches the full follow list (isPage 0). Only a code-200 response replaces the contents and
     * installs a fresh adapter. Every outcome, including non-200, ends the pull-to-refresh
     * spinner.
     */
    private void list(){
        HashMap<String,Object> pars=new HashMap<>();
        pars.put("isPage",0);

        OKHttpManager.getInstence().get(activity, "follow/list/{{token}}", pars, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    // Cleared before parsing, so a null parse result leaves an empty list rather
                    // than the previous entries.
                    followModelList.clear();
                    List<UserInfoModel> list= Utils.parseArray(responseModel.getData(),UserInfoModel.class);
                    if (list!=null){
                        followModelList.addAll(list);
                    }
                    // A new adapter is built on each load. Only its refresh() callback acts,
                    // reloading through list(); the two content callbacks are empty.
                    pullToRefreshListView.setAdapter(new MyFollowAdapter(activity,followModelList,new CommitAdapter.CallbackListener() {
                        @Override
                        public void callback(ContentModel contentModel, UserInfoModel forumUserModel) {

                        }

                        @Override
                        public void callback(ContentModel contentModel, SubCommentModel commentModel, UserInfoModel forumUserModel) {

                        }

                        @Override
                        public void refresh() {
                            list();
                        }
                    }));
                }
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
}
