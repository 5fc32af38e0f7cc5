package com.valrivik.fourgentlemen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide state: the login token and the VIP flag, and the preferences that keep the token.
 */
public class AppConfig {

    /**
     * The login token; empty when logged out. OKHttpManager reads it on every request.
     */
    public static String TOKEN = "";

    public static boolean IS_VIP = false;

    public static SharedPreferences getSpfs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
