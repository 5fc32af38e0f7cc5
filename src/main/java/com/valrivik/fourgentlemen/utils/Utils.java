package com.valrivik.fourgentlemen.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.activities.LoginActivity;

import org.json.JSONObject;

import java.util.List;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Parses json into an object of c; null when the text is not valid JSON.
     */
    public static <T> T parseObject(String json, Class<T> c) {
        try {
            return JSON.parseObject(json, c);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses a JSON array into a list of c; null when the text is not a valid JSON array.
     */
    public static <T> List<T> parseArray(String json, Class<T> c) {
        try {
            return JSON.parseArray(json, c);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * Opens LoginActivity when nobody is logged in. Returns true then, so the caller stops.
     */
    public static boolean goLogin(Activity activity) {
        if (AppConfig.TOKEN.isEmpty()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Sends the order the backend created to WeChat for payment.
     */
    public static void wxPay(Activity activity, JSONObject order) {
        String appId = order.optString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = order.optString("partnerid");
        req.prepayId = order.optString("prepayid");
        req.packageValue = order.optString("package");
        req.nonceStr = order.optString("noncestr");
        req.timeStamp = order.optString("timestamp");
        req.sign = order.optString("sign");
        if (!api.sendReq(req)) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
