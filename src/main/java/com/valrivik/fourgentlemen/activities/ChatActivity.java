/*
 * Shows a message thread for the id passed in the intent extra "id" and posts replies to it.
 * initView wires the listeners and loads the thread once; a pull from the top and each accepted
 * reply reload it through initChatList, which installs a fresh ChatAdapter on every success. Two
 * input bars take turns: commitLayout1 holds the read-only preview commitText, and commitLayout2
 * holds commitEdit. The keyboard listener switches between them and copies the draft into the
 * preview, and the publish and reply buttons both send through publishChat.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.ChatAdapter;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.valrivik.fourgentlemen.models.ChatModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.KeyboardStateObserver;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class ChatActivity extends BaseActivity {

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
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.commitText)
    TextView commitText;
    @BindView(R.id.replayBtn)
    Button replayBtn;
    @BindView(R.id.commitEdit)
    TextEditTextView commitEdit;
    @BindView(R.id.publishBtn)
    Button publishBtn;
    @BindView(R.id.commitLayout2)
    RelativeLayout commitLayout2;
    @BindView(R.id.commitLayout1)
    LinearLayout commitLayout1;

    @Override
    protected int setRes() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        finish(topLeftBtn);
        // The title starts blank; topTitleText is handed to every ChatAdapter built in
        // initChatList.
        topTitleText.setText("");
        initChatList();
        // Only a pull from the top refreshes and there is no load-more at the bottom, which
        // matches the unpaged request (isPage 0).
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                initChatList();
            }
        });
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitLayout2.setVisibility(View.VISIBLE);
                commitLayout1.setVisibility(View.GONE);
            }
        });
        KeyboardStateObserver.getKeyboardStateObserver(activity).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                commitLayout2.setVisibility(View.VISIBLE);
                commitLayout1.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                commitLayout1.setVisibility(View.VISIBLE);
                commitLayout2.setVisibility(View.GONE);
                // Copying the draft lets the collapsed bar show what was typed; commitEdit keeps
                // its text, so reopening the bar continues the same draft.
                commitText.setText(commitEdit.getText());

            }
        });
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishChat();
            }
        });
        replayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishChat();
            }
        });
    }

    /**
     * Does nothing when the field is empty, but a draft of only spaces is not empty and is sent.
     * On code 200 both the field and the preview are cleared and the thread reloads. Any other
     * code shows the server's message, and the failure callbacks do nothing, so the draft stays
     * for another try.
     */
    private void publishChat() {
        if(!commitEdit.getText().toString().isEmpty()){
            hintKeyBoard();
            HashMap<String, Object> params = new HashMap<>();
            // getIntExtra falls back to 0 when the extra is absent, so a missing id is sent as
            // luid 0 rather than failing here.
            params.put("luid", getIntent().getIntExtra("id", 0));
            params.put("content", commitEdit.getText().toString());
            OKHttpManager.getInstence().post(activity, "notice/replyChat/{{token}}", params, new OKHttpConnectListener() {
                @Override
                public void onFailure(String url) {

                }

                @Override
                public void onResponse(ResponseModel responseModel) {
                    if(responseModel.getCode() == 200){
                        commitEdit.setText("");
                        commitText.setText("");
                        initChatList();
                    }else {
                        toast(responseModel.getMsg());
                    }
                }

                @Override
                public void onServiceError(int serviceCode, String url) {

                }

                @Override
                public void onNetFail() {

                }
            });
        }
    }

    /**
     * Fetches the whole thread in one unpaged request keyed by the same intent id, sent as uid.
     * Every callback ends the pull-to-refresh spinner, whatever the outcome. Only code 200 parses
     * data into ChatModel items and replaces the adapter, so any other result leaves the old list
     * on screen.
     */
    private void initChatList(){

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", getIntent().getIntExtra("id", 0));
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "notice/privateList", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String url) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // Called before checking the code so a rejected response also stops the spinner.
                pullToRefreshListView.onRefreshComplete();
                if(responseModel.getCode() == 200){
                    List<ChatModel> list = Utils.parseArray(responseModel.getData(), ChatModel.class);
                    ChatAdapter chatAdapter = new ChatAdapter(activity, list, topTitleText);
                    pullToRefreshListView.setAdapter(chatAdapter);
                }
            }

            @Override
            public void onServiceError(int serviceCode, String url) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onNetFail() {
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
