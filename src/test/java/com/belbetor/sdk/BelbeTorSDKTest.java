/*
 * Drives the SDK the way a game would under Robolectric, with the test class itself as the
 * listener. Each callback appends a short string to events, and the assertions read that list in
 * order. The channel's side is checked through KyzhManager's recorded last pay and role and its
 * paid switch; Gson writes those beans out so the tests can read fields by name. BelbeTorSDK stays
 * the same object across tests, so each init replaces the previous listener and plug-ins.
 */
package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.google.gson.Gson;
import com.tellerel.sdk2.init.KyzhManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class BelbeTorSDKTest implements BelbeTorSDKListener {

    /**
     * Holds "result <code>", the raw login JSON, or "logout", so both the order and the count of
     * callbacks can be compared.
     */
    private final List<String> events = new ArrayList<>();
    private BelbeTorSDK sdk;

    @Override
    public void onResult(int code, String msg) {
        events.add("result " + code);
    }

    @Override
    public void onLoginResult(String result) {
        events.add(result);
    }

    @Override
    public void onLogout() {
        events.add("logout");
    }

    @Before
    public void setUp() throws Exception {
        // The channel service is a singleton that outlives a test: start each with a new one.
        Field kyzh = KyzhManager.class.getDeclaredField("instance");
        kyzh.setAccessible(true);
        // A null target object sets the static field, so the next getInstance builds a new object.
        kyzh.set(null, null);
        sdk = BelbeTorSDK.getInstance();
    }

    private void initAndLogin() {
        // setup takes the Activity through create, start and resume, so the plug-ins get a live
        // Activity.
        sdk.init(Robolectric.buildActivity(Activity.class).setup().get(), this);
        sdk.getUser().login();
    }

    private String lastEvent() {
        // Assumes at least one event has been recorded.
        return events.get(events.size() - 1);
    }

    /**
     * Every field is fixed except the price, so the tests vary only the amount.
     */
    private BelbeTorPayParams order(int price) {
        BelbeTorPayParams params = new BelbeTorPayParams();
        params.setOrderID("order-1");
        params.setServerId("s1");
        params.setPrice(price);
        params.setRoleId("role-1");
        return params;
    }

    @Test
    public void lifecycleReachesSdkInMainProcessOnly() {
        // SDKParams already hold the file's keys here, so the test Application's attach hook ran
        // before the test.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BelbeTorApplication);
        SDKParams params = sdk.getSDKParams();
        assertEquals("1001", params.getString("WhjwhyAppId"));
        initAndLogin();
        // Terminating the app in the main process must clear the plug-ins.
        app.onTerminate();
        assertNull(sdk.getUser());

        initAndLogin();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Names this pid's process as the package plus ":remote", so the process no longer counts
        // as main.
        shadowOf(manager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":remote", Process.myPid(), null)));
        // A second Application in that state must neither rebuild SDKParams nor clear the user
        // plug-in, as the two assertions below check.
        BelbeTorApplication remote = new BelbeTorApplication();
        remote.attachBaseContext(app);
        remote.onCreate();
        remote.onTerminate();
        assertSame(params, sdk.getSDKParams());
        assertNotNull(sdk.getUser());
    }

    @Test
    public void initThenLoginGivesUidAndFreshTicket() throws Exception {
        initAndLogin();
        // The init code comes before the login code, and the third event is the login JSON.
        assertEquals(Arrays.asList("result 1", "result 4"), events.subList(0, 2));
        JSONObject first = new JSONObject(events.get(2));
        sdk.getUser().login();
        JSONObject second = new JSONObject(lastEvent());
        // A second login keeps the uid but must issue a different ticket.
        assertEquals(first.getString("uid"), second.getString("uid"));
        assertNotEquals(first.getString("ticket"), second.getString("ticket"));
    }

    @Test
    public void missingLoginKeyFailsInitAndThenLogin() throws Exception {
        // The key is removed from settings that are already loaded, because the SDKParams object
        // was read once at app start. The assertion below then expects codes 2 and 5 and no login
        // JSON.
        Field properties = SDKParams.class.getDeclaredField("properties");
        properties.setAccessible(true);
        ((Properties) properties.get(sdk.getSDKParams())).remove("whjwhyLoginKey");
        initAndLogin();
        assertEquals(Arrays.asList("result 2", "result 5"), events);
    }

    @Test
    public void paySendsYuanTextAndOrderIdTwiceAndAnswersUnpaidUntilPaid() throws Exception {
        initAndLogin();
        // The tests expect 650 cents to reach the channel as "6.5", the order id to fill both
        // cpOrderId and extinfo, and code 11 while the channel is unpaid.
        sdk.getPay().pay(order(650));
        assertEquals("result 11", lastEvent());
        JSONObject sent = new JSONObject(new Gson().toJson(KyzhManager.getInstance().getLastPay()));
        assertEquals("6.5", sent.getString("amount"));
        assertEquals("order-1", sent.getString("cpOrderId"));
        assertEquals("order-1", sent.getString("extinfo"));

        // Once the channel is marked paid, the same call reports 10 instead of 11, and 600 cents
        // keeps one decimal as "6.0".
        KyzhManager.getInstance().setPaid(true);
        sdk.getPay().pay(order(600));
        assertEquals("result 10", lastEvent());
        assertEquals("6.0", new JSONObject(new Gson().toJson(KyzhManager.getInstance().getLastPay())).getString("amount"));
    }

    @Test
    public void roleDataSendsEmptyPowerAsZeroAndReportsNothing() throws Exception {
        initAndLogin();
        // Clears the init and login events, so the final check proves that role data reports
        // nothing.
        events.clear();
        BelbeTorUserExtraData data = new BelbeTorUserExtraData();
        data.setRoleName("Hero");
        data.setPower("");
        data.setServerID(7);
        sdk.getUser().submitExtraData(data);
        JSONObject sent = new JSONObject(new Gson().toJson(KyzhManager.getInstance().getLastRole()));
        // The empty power arrives as "0" and the int server id arrives as text.
        assertEquals("0", sent.getString("power"));
        assertEquals("7", sent.getString("serverId"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void logoutEndsTheChannelSessionOnlyWithCallback() {
        initAndLogin();
        // The paid switch makes pay results show whether the session survived: 10 after
        // logout(false), 11 after logout(true).
        KyzhManager.getInstance().setPaid(true);
        sdk.getUser().logout(false);
        sdk.getPay().pay(order(100));
        assertEquals("result 10", lastEvent());
        sdk.getUser().logout(true);
        sdk.getPay().pay(order(100));
        assertEquals("result 11", lastEvent());
    }

    @Test
    public void accountSwitchReachesTheGameAsLogout() {
        initAndLogin();
        // A switch started in the channel reaches the game as onLogout, not as a result code.
        KyzhManager.getInstance().switchAccount();
        assertEquals("logout", lastEvent());
    }

    @Test
    public void supportedMethods() {
        initAndLogin();
        for (String method : new String[]{"login", "submitExtraData", "logout"}) {
            assertTrue(sdk.getUser().isSupportMethod(method));
        }
        // The user plug-in rejects pay by name, while the pay plug-in accepts any name, even an
        // invented one.
        assertFalse(sdk.getUser().isSupportMethod("pay"));
        assertTrue(sdk.getPay().isSupportMethod("anything"));
    }
}
