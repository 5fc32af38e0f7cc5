/*
 * Logs a user in with phone number and password. onViewClicked checks the two fields in order and
 * posts them to the login endpoint. On success it stores the returned token in AppConfig.TOKEN and
 * in SharedPreferences, and initUser then reads the token back to set AppConfig.IS_VIP from the
 * user's vip_type. The screen returns LOGIN_RESULT and closes as soon as the login response is
 * handled, without waiting for initUser. The other taps close the screen or open registration or
 * password recovery.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity
        extends BaseActivity
{
    @BindView(R.id.leftBtn)
    ImageView
              leftBtn;
    @BindView(R.id.mobileEdit)
    EditText  mobileEdit;
    @BindView(R.id.passwordEdit)
    EditText  passwordEdit;
    @BindView(R.id.forgetPassText)
    TextView  forgetPassText;
    @BindView(R.id.loginBtn)
    Button    loginBtn;
    @BindView(R.id.logoImage)
    TextView  logoImage;
    @BindView(R.id.registerText)
    TextView  registerText;

    @Override
    protected int setRes()
    {
        return R.layout.activity_login;
    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initTopViewMargin()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.leftBtn, R.id.loginBtn, R.id.registerText, R.id.forgetPassText})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.loginBtn:
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty phone, phone rejected by Utils.isMobileNO, empty password, then a password
                // shorter than 6 characters. For example, "12345" is rejected and "123456" passes.
                if (mobileEdit.getText()
                              .toString()
                              .isEmpty()) {
                    toast("请输入手机号");
                    // return leaves onViewClicked entirely, so no request is sent.
                    return;
                }
                if (!Utils.isMobileNO(mobileEdit.getText()
                                                .toString())) {
                    toast("请输入正确的手机号");
                    return;
                }
                if (passwordEdit.getText()
                                .toString()
                                .isEmpty()) {
                    toast("请输入密码");
                    return;
                }

                if (passwordEdit.getText()
                                .toString()
                                .length() < 6) {
                    toast("密码长度不能小于6位");
                    return;
                }

                HashMap<String,Object> params = new HashMap<>();
                // Values are sent exactly as typed with no trimming, and spaces count toward the
                // 6-character minimum.
                params.put("phone", mobileEdit.getText().toString());
                params.put("passwd", passwordEdit.getText().toString());
                OKHttpManager.getInstence().post(activity, "login", params,
                        new OKHttpConnectListener() {
                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onResponse(ResponseModel model) {
                                if (model.getCode() == 200) {
                                    try {
                                        // Data that is not a JSON object throws JSONException
                                        // here, which skips both the token store and initUser.
                                        String token = new JSONObject(model
                                                .getData()).optString
                                                ("token");
                                        AppConfig.TOKEN = token;
                                        // initUser reads the token back from these preferences, so
                                        // this write must come before that call; commit writes
                                        // synchronously.
                                        AppConfig.getSpfs(activity).edit()
                                                .putString("token", token)
                                                .commit();
                                        initUser();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // This sits outside the try, so the result is set and the
                                    // screen closes for any 200 response, including one whose data
                                    // failed to parse.
                                    setResult(LOGIN_RESULT);
                                    finish();
                                } else {
                                    toast(model.getMsg());
                                }
                            }

                            @Override
                            public void onNetFail() {

                            }

                            @Override
                            public void onServiceError(int code, String msg) {

                            }
                        });
                break;
            case R.id.registerText:
                startActivity(RegisterActivity.class);
                break;
            case R.id.forgetPassText:
                startActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    /**
     * Fetches the user with the stored token placed into the path, then sets AppConfig.IS_VIP:
     * vip_type 0 gives false and any other value gives true. A non-200 code or a null parse result
     * leaves IS_VIP unchanged. The callback may run after finish has closed the screen, and it
     * touches only AppConfig, not views.
     */
    private void initUser() {
        OKHttpManager.getInstence().get(activity, "user/{{token}}".replace
                ("{{token}}", AppConfig.getSpfs(activity).getString("token",
                        "" )), new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel model) {
                if (model.getCode() == 200) {
                    UserInfoModel userInfoModel = Utils
                            .parseObject(model.getData(), UserInfoModel.class);
                    if (userInfoModel != null) {
                        if (userInfoModel.getVip_type() == 0) {
                            AppConfig.IS_VIP = false;
                        } else {
                            AppConfig.IS_VIP = true;
                        }
                    }
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String msg) {

            }
        });
    }
}
