/*
 * Keeps the floating-ball and auto-login switches in one private preferences file. Every call
 * fetches that file through KyzhManager's Context, so nothing here works before that Context is
 * set.
 */
package com.tellerel.sdk2.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellerel.sdk2.init.KyzhManager;

/**
 * The menu's settings, kept in SharedPreferences through the Context that Kyzh init got. Both
 * are on until switched off.
 */
public class SPUtils {

    private static final String FLOAT_SHOW = "float_show";
    private static final String AUTO_LOGIN = "auto_login";

    private static SharedPreferences preferences() {
        return KyzhManager.getInstance().getContext().getSharedPreferences("kyzh_settings", Context.MODE_PRIVATE);
    }

    public static void setFloatShow(boolean show) {
        // apply writes in the background, yet a getter called right afterwards already sees the
        // new value from memory. The example's print after a tap depends on this.
        preferences().edit().putBoolean(FLOAT_SHOW, show).apply();
    }

    public static boolean getFloatShow() {
        return preferences().getBoolean(FLOAT_SHOW, true);
    }

    public static void setSPAutoLogin(boolean autoLogin) {
        preferences().edit().putBoolean(AUTO_LOGIN, autoLogin).apply();
    }

    public static boolean getSPAutoLogin() {
        return preferences().getBoolean(AUTO_LOGIN, true);
    }
}
