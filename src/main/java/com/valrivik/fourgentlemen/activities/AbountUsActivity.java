/*
 * Shows the version taken from BaseActivity's versionName and wires the top bar's back button to
 * close the screen.
 */
package com.valrivik.fourgentlemen.activities;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;

/**
 * 关于我们: the app name, the current version and a short note on what the app offers.
 */
public class AbountUsActivity extends BaseActivity {

    RelativeLayout topLayout;
    Button topLeftBtn;
    TextView versionText;

    @Override
    protected int setRes() {
        return R.layout.activity_abount_us;
    }

    @Override
    protected void initView() {
        versionText = (TextView) findViewById(R.id.versionText);
        // Reads "当前版本 " with nothing after it when the version lookup in onCreate failed.
        versionText.setText("当前版本 " + versionName);
    }

    @Override
    protected void initTopViewMargin() {
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        topLeftBtn = (Button) findViewById(R.id.topLeftBtn);
        initTopBarMargin(topLayout);
        finish(topLeftBtn);
    }
}
