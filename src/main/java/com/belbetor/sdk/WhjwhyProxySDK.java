/*
 * Reads two keys from BelbeTorSDK's params and starts KyzhManager in init, then maps KyzhManager's
 * login, payment, role-upload and logout callbacks onto BelbeTorSDK. The result codes sent are 1
 * and 2 for init success and failure, 4 and 5 for login, and 10 and 11 for payment; role upload
 * and logout only log. A successful login also delivers a JSON string with uid and ticket through
 * onLoginResult. WhjwhyProxyUser's constructor calls init, which also registers the change-amount
 * listener that becomes a BelbeTorSDK logout.
 */
package com.belbetor.sdk;

import android.text.TextUtils;

import com.belbetor.sdk.log.Log;
import com.tellerel.sdk2.beans.PayBean;
import com.tellerel.sdk2.beans.RoleBean;
import com.tellerel.sdk2.init.KyzhManager;
import com.tellerel.sdk2.listener.AccountListener;
import com.tellerel.sdk2.listener.GuestLoginListener;
import com.tellerel.sdk2.listener.InitListener;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.listener.PayListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges BelbeTorSDK calls to KyzhManager and reports every outcome back through
 * BelbeTorSDK.onResult rather than by return value.
 */
public class WhjwhyProxySDK {

    private static final String TAG = WhjwhyProxySDK.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept in a static field for the rest of the
     * process, so all adapters share one bridge.
     */
    private static WhjwhyProxySDK instance;

    private WhjwhyProxySDK(){
    }

    public static WhjwhyProxySDK getInstance() {
        if(instance == null){
            instance = new WhjwhyProxySDK();
        }
        return instance;
    }

    /**
     * 初始化SDK
     */
    public void init() {
        String whjwhyAppId = BelbeTorSDK.getInstance().getSDKParams().getString("WhjwhyAppId");
        String whjwhyLoginKey = BelbeTorSDK.getInstance().getSDKParams().getString("whjwhyLoginKey");
        // The init result reaches BelbeTorSDK later through the listener; this method returns
        // before it.
        KyzhManager.getInstance().onKyzhInit(BelbeTorSDK.getInstance().getContext(), whjwhyAppId, whjwhyLoginKey,
                new InitListener() {
                    @Override
                    public void success() {
                        Log.d(TAG, "init success");
                        BelbeTorSDK.getInstance().onResult(1, "init success.");
                    }

                    @Override
                    public void error() {
                        Log.d(TAG, "init faild");
                        BelbeTorSDK.getInstance().onResult(2, "init faild.");
                    }
                });
        // Registered right after the init call, not inside its success callback; a success here is
        // treated as the user being logged out, while an error is only logged.
        KyzhManager.getInstance().setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {
                Log.e("TAG", " ChangeAmount success: ");
                BelbeTorSDK.getInstance().onLogout();
            }

            @Override
            public void error(String msg) {
                Log.e("TAG", "ChangeAmount error: " + msg);
            }
        });
    }

    /**
     * 登陆接口
     */
    public void login() {
        KyzhManager.getInstance().onKyzhLogin(new AccountListener() {
            @Override
            public void success(String token, String uid) {
                Log.e("success: ", uid);
                // KyzhManager's token is sent under the key ticket. If put throws, the catch only
                // logs, so the JSON still goes out with whatever keys were added.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", uid);
                    jsonObject.put("ticket", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Code 4 is reported before the login JSON is delivered, so onResult sees success
                // before the account data arrives.
                BelbeTorSDK.getInstance().onResult(4, "login success.");
                BelbeTorSDK.getInstance().onLoginResult(jsonObject.toString());
            }

            @Override
            public void error(String msg) {
                Log.e("faild: ", msg);
                BelbeTorSDK.getInstance().onResult(5, "login failed.");
            }
        });
    }

    public void pay(BelbeTorPayParams data){
        Log.d(TAG, "start pay -------> ");

        // The amount is the price divided by 100 as a float and turned into a string: a price of
        // 600 gives "6.0", and 1 gives "0.01". The order ID fills both the CP order ID and the
        // extra info.
        PayBean bean = new PayBean()
                .setCpOrderId(data.getOrderID())
                .setServerId(data.getServerId())
                .setAmount(data.getPrice() / 100.0f+"")//产品购买的价格，单位元
                .setCharid(data.getRoleId())
                .setExtinfo(data.getOrderID());
        // Only the outcome is reported, as code 10 or 11; KyzhManager's message is dropped.
        KyzhManager.getInstance()
                .onKyzhPay(bean, new PayListener() {
                    @Override
                    public void success(String msg) {
                        BelbeTorSDK.getInstance().onResult(10, "pay success.");
                    }

                    @Override
                    public void error(String msg) {
                        BelbeTorSDK.getInstance().onResult(11, "pay failed.");
                    }
                });
    }
    
    /**
     * 上传角色信息接口
     */
    public void submitExtraData(BelbeTorUserExtraData extraData) {
        Log.d(TAG, "submitExtraData -------> ");
        // An empty or null power is sent as "0"; the server ID becomes a string by concatenation.
        RoleBean roleBean = new RoleBean()
                .setRoleName(extraData.getRoleName())//角色名称
                .setCharId(extraData.getRoleID()) //角色Id
                .setLevel(extraData.getRoleLevel())//角色等级
                .setPower(TextUtils.isEmpty(extraData.getPower()) ? "0" : extraData.getPower())//战力值
                .setServerId(extraData.getServerID() + "")//所在服ID
                .setServerName(extraData.getServerName());//区服名称
        // The result is only logged; nothing is reported back to BelbeTorSDK.
        KyzhManager.getInstance().onKyzhUpRole(roleBean, new GuestLoginListener() {
            @Override
            public void success() {
                Log.d(TAG, "submitExtraData -------> success");
            }

            @Override
            public void error(String msg) {
                Log.d(TAG, "submitExtraData -------> faild");
            }
        });
    }

    /**
     * 注销账号接口
     */
	public void logout(boolean isCallback){
		Log.d(TAG, "logout ==========> isCallback: " + isCallback);
        // With isCallback false no KyzhManager call is made; with true the logout result is only
        // logged and BelbeTorSDK is not told.
        if (isCallback){
            KyzhManager.getInstance().onKyzhLogout(new LogoutListener() {
                @Override
                public void success() {
                    Log.e("TAG", "success: ");
                }

                @Override
                public void error(String msg) {
                    Log.e("TAG", "faild: " + msg);
                }
            });
        }
	}
}
