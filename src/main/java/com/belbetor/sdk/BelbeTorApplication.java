/*
 * Application subclass that relays four lifecycle callbacks (create, base-context attach,
 * configuration change and terminate) to the BelbeTorSDK singleton. Each callback calls the
 * framework's super method before the process check and the SDK call.
 */
package com.belbetor.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.belbetor.sdk.utils.BelbeTorGUtils;

/**
 * Forwards application lifecycle events to BelbeTorSDK only in the app's main process. Other
 * processes of the same app never reach the SDK.
 */
public class BelbeTorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if(BelbeTorGUtils.isCurrentAppMainProcess(this)) {
            BelbeTorSDK.getInstance().onAppCreate(this);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // super runs first so this Application already holds its base context when it is passed to
        // the process check and to the SDK.
        super.attachBaseContext(base);
        if(BelbeTorGUtils.isCurrentAppMainProcess(this)) {
            BelbeTorSDK.getInstance().onAppAttachBaseContext(this, base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(BelbeTorGUtils.isCurrentAppMainProcess(this)) {
            BelbeTorSDK.getInstance().onAppConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so this forwarding is reached
        // only in emulated process environments.
        super.onTerminate();
        if(BelbeTorGUtils.isCurrentAppMainProcess(this)) {
            BelbeTorSDK.getInstance().onTerminate();
        }
    }
}
