/*
 * Declares a WeChat Pay callback activity that adds nothing and inherits all its behavior.
 */
package com.torrolio.www.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
