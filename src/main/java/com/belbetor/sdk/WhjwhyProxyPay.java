/*
 * Payment adapter that passes each pay request straight to the WhjwhyProxySDK singleton and
 * answers true for any method name it is asked about.
 */
package com.belbetor.sdk;

import android.app.Activity;

public class WhjwhyProxyPay implements IJHToolsPay {
    public WhjwhyProxyPay(Activity context) {
    }

    @Override
    public void pay(BelbeTorPayParams data) {
        WhjwhyProxySDK.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
