/*
 * Splash screen that loads the saved token into AppConfig.TOKEN and opens MainActivity five
 * seconds later through a delayed handler message. When a token is saved, it also fetches
 * user/<token> and sets AppConfig.IS_VIP from the reply's vip_type. The user request and the timed
 * switch run independently: the switch waits on nothing, and IS_VIP is written whenever the reply
 * lands, before or after the switch. Failed requests leave IS_VIP unchanged. Leaving the screen
 * early cancels the pending switch in onDestroy.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.MainActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {


    @Override
    protected int setRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // A missing token is read as an empty string, so AppConfig.TOKEN is never null after this
        // line.
        AppConfig.TOKEN = AppConfig.getSpfs(this).getString("token", "");
        // Message what 0 is the only case the handler acts on. The 5000 ms delay is fixed and does
        // not depend on the user request.
        handler.sendEmptyMessageDelayed(0, 5000);
        // The user request runs only when a non-empty token is stored. Otherwise IS_VIP keeps
        // whatever value it already had.
        if (!AppConfig.getSpfs(activity).getString("token", "").isEmpty()) {
            initUser();

        }
    }

    @Override
    protected void initTopViewMargin() {

    }


    /**
     * A Handler built without a Looper binds to the thread that creates it. Field initializers run
     * during the activity's construction on the main thread, so handleMessage runs there too.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // finish follows startActivity so that pressing back in MainActivity does not
                    // return to the splash screen.
                    startActivity(MainActivity.class);
                    finish();
                    break;
            }
        }
    };

    private void initUser() {
        // The stored token is placed directly into the request path in place of the {{token}}
        // marker.
        OKHttpManager.getInstence().get(activity, "user/{{token}}".replace("{{token}}", AppConfig.getSpfs(activity).getString("token", "")), new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    UserInfoModel userInfoModel = Utils.parseObject(response.getData(), UserInfoModel.class);
                    if (userInfoModel != null) {
                        // Only vip_type 0 clears the flag; any other value, negative ones
                        // included, sets it. A non-200 code or unparsable data changes nothing.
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
            public void onServiceError(int code, String response) {

            }
        });
    }

    private void checkUpdate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("version_number", versionName);
        OKHttpManager.getInstence().get(activity, "web/downUpdateApp", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    if (response.getData() == null) {
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        try {
                            JSONObject object = new JSONObject(response.getData());
                            String appUrl = object.optString("url");
                            String versionNumber = object.optString("name");
                            Log.d("ririri", versionNumber + "---" + versionName);
                            if (versionNumber.equals("v" + versionName)) {

                                startActivity(MainActivity.class);
                                finish();
                            } else {
                                startActivity(VersionTwoActivity.class);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left during the splash (back), the timed switch to MainActivity is dropped.
        handler.removeCallbacksAndMessages(null);
    }
}
