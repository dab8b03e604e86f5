/*
 * STAND-IN. The channel SDK's account-and-payment service is a sign-in and billing service that
 * is not part of this project and is not rebuilt here. This plain stand-in keeps just enough
 * state for the plug-in to run: init checks that app id and login key are set, login gives this
 * device's account id (made once, kept in SharedPreferences) with a fresh token, pay answers
 * unpaid unless a test has called setPaid(true), and switchAccount() plays a user who switches
 * account in the channel's menu.
 */
package com.tellerel.sdk2.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tellerel.sdk2.beans.PayBean;
import com.tellerel.sdk2.beans.RoleBean;
import com.tellerel.sdk2.listener.AccountListener;
import com.tellerel.sdk2.listener.GuestLoginListener;
import com.tellerel.sdk2.listener.InitListener;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.listener.PayListener;

import java.util.UUID;

public class KyzhManager {

    private static KyzhManager instance;

    private Context context;
    private boolean initialized;
    private String uid;
    private boolean paid;
    private PayBean lastPay;
    private RoleBean lastRole;
    private LogoutListener changeAmountListener;

    public static KyzhManager getInstance() {
        if (instance == null) {
            instance = new KyzhManager();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void onKyzhInit(Context context, String appId, String loginKey, InitListener listener) {
        this.context = context;
        initialized = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(loginKey);
        if (initialized) {
            listener.success();
        } else {
            listener.error();
        }
    }

    public void setChangeAmountListener(LogoutListener listener) {
        changeAmountListener = listener;
    }

    public void onKyzhLogin(AccountListener listener) {
        if (!initialized) {
            listener.error("not initialized");
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("kyzh_account", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString("uid", uid).apply();
        }
        listener.success(UUID.randomUUID().toString(), uid);
    }

    public void onKyzhPay(PayBean bean, PayListener listener) {
        lastPay = bean;
        if (uid == null) {
            listener.error("not logged in");
        } else if (!paid) {
            listener.error("unpaid");
        } else {
            listener.success("paid");
        }
    }

    public void onKyzhUpRole(RoleBean bean, GuestLoginListener listener) {
        lastRole = bean;
        if (uid == null) {
            listener.error("not logged in");
        } else {
            listener.success();
        }
    }

    public void onKyzhLogout(LogoutListener listener) {
        if (uid == null) {
            listener.error("not logged in");
        } else {
            uid = null;
            listener.success();
        }
    }

    /** Plays a user who switches account in the channel's menu: the session ends. */
    public void switchAccount() {
        uid = null;
        if (changeAmountListener != null) {
            changeAmountListener.success();
        }
    }

    /** For tests only: whether the next payments are paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The last order and role data that reached the service. */
    public PayBean getLastPay() {
        return lastPay;
    }

    public RoleBean getLastRole() {
        return lastRole;
    }
}
