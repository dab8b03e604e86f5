/*
 * Holds the one object the game talks to. The Application hooks build the settings and later clear
 * the session state, and init ties the plug-ins to one Activity and one listener. The plug-ins
 * report back through onResult, onLoginResult and onLogout, which reach the game only while a
 * listener is set. getSDKParams is null until onAppAttachBaseContext has run; getUser and getPay
 * are null before init and after onTerminate.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.belbetor.sdk.log.Log;

/**
 * The SDK core. The game hands it its Activity and a listener through init; the core creates the
 * channel's user and pay plug-ins and hands every result of theirs on to the listener.
 */
public class BelbeTorSDK {

    private static final String TAG = BelbeTorSDK.class.getSimpleName();

    private static BelbeTorSDK instance;

    private SDKParams sdkParams;
    private Activity context;
    private BelbeTorSDKListener listener;
    private BelbeTorUserAdapter user;
    private IJHToolsPay pay;

    private BelbeTorSDK() {
    }

    public static BelbeTorSDK getInstance() {
        if (instance == null) {
            instance = new BelbeTorSDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        // The settings are read from the base Context before onCreate, so they exist before init
        // creates any plug-in. A second call replaces them.
        this.sdkParams = new SDKParams(base);
    }

    public void onAppCreate(Application application) {
        Log.d(TAG, "onAppCreate");
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        Log.d(TAG, "onAppConfigurationChanged: " + newConfig);
    }

    public void onTerminate() {
        Log.d(TAG, "onTerminate");
        // From here on the null checks below drop every result. sdkParams is kept, so a later init
        // still sees the settings.
        user = null;
        pay = null;
        listener = null;
        context = null;
    }

    /**
     * The game's entry: keeps the Activity and the listener, then creates the plug-ins. Creating
     * the user plug-in starts the channel init, whose result comes as onResult 1 or 2.
     */
    public void init(Activity context, BelbeTorSDKListener listener) {
        this.context = context;
        this.listener = listener;
        // The listener must be stored before this line: creating the user plug-in already reports
        // the init result, and with a null listener that result would be dropped.
        user = new WhjwhyProxyUser(context);
        pay = new WhjwhyProxyPay(context);
    }

    public BelbeTorUserAdapter getUser() {
        return user;
    }

    public IJHToolsPay getPay() {
        return pay;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public Activity getContext() {
        return context;
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult: " + code + " " + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }
}
