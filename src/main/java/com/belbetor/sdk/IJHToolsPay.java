/*
 * The pay plug-in's contract. BelbeTorSDK.init creates the one that getPay hands out.
 */
package com.belbetor.sdk;

public interface IJHToolsPay {
    void pay(BelbeTorPayParams data);

    boolean isSupportMethod(String methodName);
}
