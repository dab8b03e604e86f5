/*
 * Loads the settings once, when BelbeTorSDK.onAppAttachBaseContext builds this object, and serves
 * them by key. getString gives null for any absent key.
 */
package com.belbetor.sdk;

import android.content.Context;

import com.belbetor.sdk.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK settings, read from assets/belbetor_sdk.properties. A missing file leaves every key
 * unset.
 */
public class SDKParams {

    private final Properties properties = new Properties();

    public SDKParams(Context context) {
        try (InputStream in = context.getAssets().open("belbetor_sdk.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // The error is only logged, so the constructor never throws when the file is missing
            // or cannot be read.
            Log.e("SDKParams", "no belbetor_sdk.properties: " + e);
        }
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
