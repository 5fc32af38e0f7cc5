/*
 * Collects free-text feedback and posts it to the server. A tap on loginBtn runs feedBack, which
 * checks the field and sends its text as "content". On code 200 it shows a success toast and
 * closes the screen.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {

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
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    @Override
    protected int setRes() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        topTitleText.setText("意见反馈");
        finish(topLeftBtn);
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

    private void feedBack(){
        // isEmpty does not trim, so text of only spaces passes the check and is sent.
        if(editText.getText().toString().isEmpty()){
            toast("请输入需要反馈的内容");
        }else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("content", editText.getText().toString());
            // Any code other than 200 shows the server's message and keeps the screen open. The
            // failure callbacks do nothing, leaving the typed text in place for another try.
            OKHttpManager.getInstence().post(activity, "user/{{token}}/feedback", params, new OKHttpConnectListener() {
                @Override
                public void onFailure(String url) {

                }

                @Override
                public void onResponse(ResponseModel responseModel) {
                    if(responseModel.getCode() == 200){
                        toast("反馈成功");
                        finish();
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
     * loginBtn here is the submit button of the feedback form; its click is the only path into
     * feedBack.
     */
    @OnClick(R.id.loginBtn)
    public void onViewClicked() {
        feedBack();
    }
}
