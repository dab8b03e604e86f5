/*
 * BelbeTorSDK.init installs a subclass. The tests expect it to support login, submitExtraData and
 * logout by name and to reject pay.
 */
package com.belbetor.sdk;

/**
 * Base of the user plug-ins: every call does nothing and no method is supported until a plug-in
 * overrides it.
 */
public abstract class BelbeTorUserAdapter {

    public void login() {
    }

    public void submitExtraData(BelbeTorUserExtraData data) {
    }

    public void logout(boolean isCallback) {
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
