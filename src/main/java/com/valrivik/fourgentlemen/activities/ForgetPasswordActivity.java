/*
 * Resets a password by phone number in two steps: getCodeText requests an SMS code, then loginBtn
 * sends the phone, the new password, its repeat and the code. The time field and the handler form
 * a 60-second resend countdown shown on getCodeText; a code request starts it, and further
 * requests are blocked until it resets. Both taps validate the phone first. The reset request is
 * only built once every field check passes, and the first failing check names itself in a toast.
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

public class ForgetPasswordActivity extends BaseActivity {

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
    @BindView(R.id.mobileEdit)
    EditText mobileEdit;
    @BindView(R.id.getCodeText)
    TextView getCodeText;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.passwordEdit)
    EditText passwordEdit;
    @BindView(R.id.rePasswordEdit)
    EditText rePasswordEdit;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    /**
     * Seconds left in the resend countdown; 60 means idle, anything lower means a countdown is
     * running.
     */
    private int time = 60;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity, which
     * lets handleMessage touch getCodeText. Message 0 is one tick. The first is sent at once, so
     * the label reads 59s, and each later tick comes 1000 ms after the one before. The sixtieth
     * tick, about 59 s after the first, brings time to 0, resets it to 60 and restores the label.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    time -= 1;
                    if(time == 0){
                        time = 60;
                        getCodeText.setText("获取验证码");
                        handler.removeMessages(0);
                    }else {
                        getCodeText.setText(time + "s");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };


    @Override
    protected int setRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        // Hides the divider under the top bar on this screen.
        topBottomLineView.setVisibility(View.GONE);
        topTitleText.setText("找回密码");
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

    @OnClick({R.id.getCodeText, R.id.loginBtn})
    public void onViewClicked(View view) {
        // Both clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.getCodeText:
                if(mobileEdit.getText().toString().isEmpty()){
                    toast("请输入手机号");
                }else if(!Utils.isMobileNO(mobileEdit.getText().toString())){
                    toast("请输入正确的手机号");
                }else if(time >= 60){
                    // The countdown starts before the request and runs whatever the reply is; a
                    // failed send still locks the button until it ends.
                    handler.sendEmptyMessage(0);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("phone", mobileEdit.getText().toString());
                    OKHttpManager.getInstence().get(activity, "sms/resetPasswd", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String url) {

                        }

                        @Override
                        public void onResponse(ResponseModel responseModel) {
                            if(responseModel.getCode() == 200){
                                toast("短信验证码已发送");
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
                break;
            case R.id.loginBtn:
                if(mobileEdit.getText().toString().isEmpty()){
                    toast("请输入手机号");
                }else if(!Utils.isMobileNO(mobileEdit.getText().toString())){
                    toast("请输入正确的手机号");
                }else if(codeEdit.getText().toString().isEmpty()){
                    toast("请输入验证码");
                }else if(passwordEdit.getText().toString().isEmpty()){
                    toast("请输入密码");
                }else if(passwordEdit.getText().toString().length() < 6){
                    toast("密码长度不能小于6位");
                }else if(rePasswordEdit.getText().toString().isEmpty()){
                    toast("请输入确认密码");
                }else if(!passwordEdit.getText().toString().equals(rePasswordEdit.getText().toString())){
                    toast("两次密码不一致");
                }else {
                    // Both copies of the password go to the server as passwd and repeat_passwd,
                    // alongside sms_code.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("phone", mobileEdit. getText().toString());
                    params.put("passwd", passwordEdit.getText().toString());
                    params.put("repeat_passwd", rePasswordEdit.getText().toString());
                    params.put("sms_code", codeEdit.getText().toString());
                    OKHttpManager.getInstence().post(activity, "user/resetPasswd", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String url) {

                        }

                        @Override
                        public void onResponse(ResponseModel responseModel) {
                            if(responseModel.getCode() == 200){
                               // Success closes the screen without a toast; any countdown messages
                               // still queued are cleared in onDestroy.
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
