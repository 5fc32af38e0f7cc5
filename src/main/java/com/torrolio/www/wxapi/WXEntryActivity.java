package com.torrolio.www.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * Please keep this class name WXEntryActivity.
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
