/*
 * Shows the installed version and fetches the newest release from the server, like the first
 * version screen, but with three differences. The button always goes straight to the permission
 * check and download. Its label names the new release when that name differs from versionName. The
 * server's "bs" value, kept in backType, decides what the back key does. checkIsAndroidO and
 * onActivityResult share request code 10012 to resume the download after the user grants install
 * permission.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.MainActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.DownLoadApk;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionTwoActivity extends BaseActivity {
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
    @BindView(R.id.logoImage)
    ImageView logoImage;
    @BindView(R.id.versionText)
    TextView versionText;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    /**
     * Server release name, compared with versionName as is, without a "v" prefix.
     */
    String latestName;
    /**
     * Download address; null until a response with a non-empty "url" arrives.
     */
    private String url;
    String backType;//1 关闭，否则回到首页

    @Override
    protected int setRes() {
        return R.layout.activity_version;
    }

    @Override
    protected void initView() {
        finish(topLeftBtn);
        topTitleText.setText("");
        topBottomLineView.setVisibility(View.GONE);
        versionText.setText("当前版本 " + versionName);
        checkUpdate();
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only gate on this click is the button's enabled state, which checkUpdate
                // clears when no url comes back.
                checkIsAndroidO();
            }
        });
    }

    private void checkUpdate() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("version_number", versionName);
        // Same request as the sibling screen: type 1 plus the installed version number.
        OKHttpManager.getInstence().get(activity, "web/downUpdateApp", map, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    if (responseModel.getData() == null) {
                        // No data means nothing to download, so the button is disabled.
                        loginBtn.setEnabled(false);
                    } else {
                        try {
                            JSONObject job = new JSONObject(responseModel.getData());
                            String downloadUrl = job.optString("url");
                            latestName = job.optString("name");
                            // optString gives an empty string when "bs" is absent, and
                            // onBackPressed then treats it like any value other than "1".
                            backType=job.optString("bs");
                            if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                url = downloadUrl;
                                // For example, name "2.1" with versionName "2.0" relabels the
                                // button with "2.1" appended; an equal name keeps the layout's
                                // text.
                                if (!(latestName.equals(versionName))){
                                    loginBtn.setText("更新新版本 "+latestName);
                                }
                            } else {
                                // An empty or absent "url" disables the button.
                                loginBtn.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Codes other than 200 only show the server message.
                    toast(responseModel.getMsg());
                }
            }

            @Override
            public void onServiceError(int code, String msg) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }

    /**
     * From Android 8.0, installing needs this app's "install unknown apps" permission; without it
     * the system setting is opened instead of downloading.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                toast("正在下载最新版本");
                DownLoadApk.download(activity, url, getResources().getString(R.string.app_name) + "最新版本", "sijun");
            } else {
                toast("请开启允许来自此来源的应用");
                //请求安装未知应用来源的权限
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // onActivityResult matches 10012 and retries once the permission is granted.
                startActivityForResult(intent, 10012);
            }
        } else {
            toast("正在下载最新版本");
            // Older Android versions have no per-app install permission, so the download starts
            // directly.
            DownLoadApk.download(activity, url, getResources().getString(R.string.app_name) + "最新版本", getResources().getString(R.string.app_name));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the install-sources setting: the download goes on only if it was allowed, or
        // the setting would open again at once.
        if (requestCode == 10012 && getPackageManager().canRequestPackageInstalls()) {
            checkIsAndroidO();
        }
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through VersionTwoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. Then backType "1" just finishes the screen, and
        // any other value, including null before a response arrives, starts MainActivity through
        // the inherited helper before finishing.
        super.onBackPressed();
        if ("1".equals(backType)){
            finish();
        }else {
            startActivity(MainActivity.class);
            finish();
        }
    }
}
