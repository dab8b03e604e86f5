/*
 * The game implements this and passes it to BelbeTorSDK.init, which forwards calls to it until
 * onTerminate.
 */
package com.belbetor.sdk;

/**
 * What the game gets from BelbeTorSDK: every result code, the login data as JSON and a logout
 * that the channel started.
 */
public interface BelbeTorSDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onLogout();
}
