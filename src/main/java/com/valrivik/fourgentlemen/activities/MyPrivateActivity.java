/*
 * Lists the user's private conversations from "notice/chat/{{token}}" and opens ChatActivity for a
 * tapped row, passing that row's uid as the "id" extra. Pull-down and the adapter's refresh()
 * callback both reload through chatList(). A global layout listener tracks the soft keyboard from
 * the window's visible frame and shows commitLayout2 only while the keyboard appears open. Tapping
 * that layout, or a keyboard-hide key event from commitEdit, hides it again. The same
 * commitLayout2 is handed to MyPrivateAdapter, so the rows and this activity share one overlay.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.valrivik.fourgentlemen.adapter.MyPrivateAdapter;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.PrivateModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.KeyboardUtils;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class MyPrivateActivity extends BaseActivity {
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
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.commitEdit)
    TextEditTextView commitEdit;
    @BindView(R.id.publishBtn)
    Button publishBtn;
    /**
     * Shared with MyPrivateAdapter. Its visibility is set here by keyboard state, taps and key
     * events.
     */
    @BindView(R.id.commitLayout2)
    RelativeLayout commitLayout2;

    @Override
    protected int setRes() {
        return R.layout.activity_my_private;
    }

    @Override
    protected void initView() {
        topTitleText.setText("私信");
        finish(topLeftBtn);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                chatList();
            }
        });

        // Tapping the overlay both hides it and dismisses the keyboard from commitEdit.
        commitLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitLayout2.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(commitEdit);
            }
        });

        // Hides the overlay on the key event TextEditTextView reports when the keyboard is
        // dismissed.
        commitEdit.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                commitLayout2.setVisibility(View.GONE);
            }
        });


        // Runs on every layout pass of the tree, so visibility is re-derived after each layout
        // change.
        commitEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = activity.getWindow()
                        .getDecorView().getRootView().getHeight();
                Log.e("TAG", r.bottom + "#" + screenHeight);
                // The hidden height is the gap below the visible frame. With a 1920px screen and a
                // visible bottom of 1100, the gap is 820, which exceeds 640 (one third), so the
                // overlay shows. A small gap such as a 150px navigation bar stays under the
                // threshold and hides it.
                int heightDifference = screenHeight - r.bottom;
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                if (isKeyboardShowing) {
                    commitLayout2.setVisibility(View.VISIBLE);
                } else {
                    commitLayout2.setVisibility(View.GONE);
                }
            }
        });

        // The first load runs after all listeners are attached.
        chatList();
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
     * Requests all conversations (isPage 0). On code 200 it installs a new adapter and row-click
     * listener built on the parsed list. The spinner is stopped on every path.
     */
    private void chatList() {
        HashMap<String, Object> pars = new HashMap<>();
        pars.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "notice/chat/{{token}}", pars, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // Stopped before the code check, so non-200 responses also end the refresh.
                pullToRefreshListView.onRefreshComplete();
                if (responseModel.getCode() == 200) {
                    // Final because the click listener below captures it. Each load's listener
                    // therefore reads its own list.
                    final List<PrivateModel> privateModels = Utils.parseArray(responseModel.getData(), PrivateModel.class);

                    MyPrivateAdapter myPrivateAdapter=new MyPrivateAdapter(activity,commitLayout2,privateModels);
                    myPrivateAdapter.setListener(new CommitAdapter.CallbackListener() {
                        @Override
                        public void callback(ContentModel contentModel, UserInfoModel forumUserModel) {

                        }

                        @Override
                        public void callback(ContentModel contentModel, SubCommentModel commentModel, UserInfoModel forumUserModel) {

                        }

                        @Override
                        public void refresh() {
                            chatList();
                        }
                    });
                    // A new adapter is set on each successful load. Its refresh() callback reloads
                    // through chatList().
                    pullToRefreshListView.setAdapter(myPrivateAdapter);

                    // Replaced on every successful load so taps index the list the current adapter
                    // shows. The header count is subtracted because ListView positions include
                    // header views. Any failure, such as an out-of-range index, is swallowed by
                    // the empty catch.
                    pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                Intent intent = new Intent(activity, ChatActivity.class);
                                intent.putExtra("id", privateModels.get(position-pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getUid());
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    });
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
