/*
 * Lets a user register with a nickname, mobile number, SMS code and password. Tapping the code
 * label checks the number, starts a per-second countdown on the handler and requests a code with
 * GET sms/register. The shared time field both shows the seconds left and blocks new requests
 * until it returns to 60. Tapping the submit button validates every field in order, stops at the
 * first failing one with a toast, and POSTs them to user/create, closing the screen on a 200
 * reply. ButterKnife.bind in onCreate wires the views and click handling.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.usernameEdit)
    EditText usernameEdit;
    @BindView(R.id.mobileEdit)
    EditText mobileEdit;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.getCodeText)
    TextView getCodeText;
    @BindView(R.id.passwordEdit)
    EditText passwordEdit;
    /**
     * Seconds left in the resend countdown; 60 means idle, and it is the only value at which a new
     * code may be requested.
     */
    private int time = 60;
    // Counts the code-resend timer down once per second
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0:
                    // Example: the click sends the first tick at once, so the label reads 59s
                    // immediately. Ticks one second apart bring it to 1s, and the next tick hits
                    // 0, restoring 60 and the original label about 59 seconds after the click.
                    time--;
                    if(time == 0){
                        time = 60;
                        getCodeText.setText("获取验证码");
                        handler.removeMessages(0);
                    }else{
                        getCodeText.setText(time + "s");
                        handler.sendEmptyMessageDelayed(0,1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected int setRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        topBottomLineView.setVisibility(View.GONE);
        topTitleText.setText("注册");
        finish(topLeftBtn);
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked to both clickable views through
        // RegisterActivity_ViewBinding; the fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.getCodeText, R.id.loginBtn})
    public void onViewClicked(View view) {
        // Both clickable views share this handler, so the branch is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.getCodeText:
                if(mobileEdit.getText().toString().isEmpty()){
                    toast("请输入手机号");
                    return;
                }
                if(!Utils.isMobileNO(mobileEdit.getText().toString())){
                    toast("请输入正确的手机号");
                    return;
                }
                // Below 60 a countdown is running, so the tap is silently ignored; this keeps one
                // request per countdown.
                if(time >= 60){
                    // The countdown starts before the request is sent and does not depend on its
                    // outcome.
                    handler.sendEmptyMessage(0);
                    HashMap<String,Object> params = new HashMap<>();
                    params.put("phone",mobileEdit.getText().toString());
                    OKHttpManager.getInstence().get(activity, "sms/register", params, new OKHttpConnectListener() {
                        @Override
                        public void onResponse(ResponseModel response) {
                            // A 200 code in the reply body means the code was sent; any other code
                            // shows the server's message.
                            if(response.getCode() == 200){
                                toast("短信验证码已发送");
                            }else{
                                toast(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onServiceError(int errorCode, String msg) {

                        }

                        @Override
                        public void onNetFail() {

                        }
                    });
                }
                break;
            case R.id.loginBtn:
                // The checks run in a fixed order, so only the first problem found is reported.
                if(usernameEdit.getText().toString().isEmpty()){
                    toast("请输入昵称");
                    return;
                }
                if(mobileEdit.getText().toString().isEmpty()){
                    toast("请输入手机号");
                    return;
                }
                if(!Utils.isMobileNO(mobileEdit.getText().toString())){
                    toast("请输入正确的手机号");
                    return;
                }
                if(codeEdit.getText().toString().isEmpty()){
                    toast("请输入验证码");
                    return;
                }
                if(passwordEdit.getText().toString().isEmpty()){
                    toast("请输入密码");
                    return;
                }
                // For example, a five-character password is rejected here while a six-character
                // one passes.
                if(passwordEdit.getText().toString().length() < 6){
                    toast("密码长度不能小于6位");
                    return;
                }

                // The keys are the field names the user/create endpoint receives; the values are
                // the raw texts, not trimmed.
                HashMap<String,Object> reparams = new HashMap<>();
                reparams.put("phone",mobileEdit.getText().toString());
                reparams.put("passwd",passwordEdit.getText().toString());
                reparams.put("name",usernameEdit.getText().toString());
                reparams.put("sms_code",codeEdit.getText().toString());
                OKHttpManager.getInstence().post(activity, "user/create", reparams, new OKHttpConnectListener() {
                    @Override
                    public void onResponse(ResponseModel response) {
                        if(response.getCode() == 200){
                            // On success the screen closes, returning to whatever activity is
                            // beneath it.
                            finish();
                        }else{
                            toast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onServiceError(int errorCode, String msg) {

                    }

                    @Override
                    public void onNetFail() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left during the countdown, its queued ticks are dropped with the screen.
        handler.removeCallbacksAndMessages(null);
    }
}
