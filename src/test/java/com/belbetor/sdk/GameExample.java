/*
 * Plays a game end to end under Robolectric and prints each step, listener call and bus post
 * instead of asserting. First come init and login, then role data, pay, the support checks and
 * both logouts with the SDK log on stdout, then a new login and an account switch. Next it shows
 * four menu adapters in the one Activity and taps every row. Last, it hands a listener to c and
 * gives the active network cellular capabilities. The adapter part reads resources and settings
 * through KyzhManager's Context, so it must come after init.
 */
package com.belbetor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.bytedance.ads.convert.flat.c.c;
import com.google.gson.Gson;
import com.tellerel.sdk2.NavBallAdapter;
import com.tellerel.sdk2.NavIconAdapter;
import com.tellerel.sdk2.NavSwitchAdapter;
import com.tellerel.sdk2.NavTitleIconAdapter;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.init.KyzhManager;
import com.tellerel.sdk2.pager.weal.KyzhWealActivity;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;

/**
 * The README's example, kept out of the test run: plays the game's part under Robolectric and
 * prints every result. Run it with: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample implements BelbeTorSDKListener {

    /**
     * Set in run, then used by show as the screen for every list and as the source of started
     * Intents.
     */
    private Activity activity;

    @Override
    public void onResult(int code, String msg) {
        System.out.println("  game got onResult(" + code + ", " + msg + ")");
    }

    @Override
    public void onLoginResult(String result) {
        System.out.println("  game got onLoginResult(" + result + ")");
    }

    @Override
    public void onLogout() {
        System.out.println("  game got onLogout()");
    }

    /**
     * Prints every String posted on greenrobot's default bus. This works only while run keeps this
     * object registered, which is around the adapters.
     */
    @Subscribe
    public void onPosted(String json) {
        System.out.println("    EventBus: " + json);
    }

    @Test
    public void run() {
        BelbeTorSDK sdk = BelbeTorSDK.getInstance();
        // SDKParams already exist here without any call from this class, because the Application
        // was attached before the test began.
        System.out.println("Application " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + ", WhjwhyAppId " + sdk.getSDKParams().getString("WhjwhyAppId"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("init");
        sdk.init(activity, this);
        System.out.println("login");
        // The user plug-in exists only after init, so this call and every later getUser or getPay
        // call depend on the previous line.
        sdk.getUser().login();

        // Role data and logout results are only logged by the plug-in: show the log meanwhile.
        ShadowLog.stream = System.out;
        System.out.println("role data with empty power");
        BelbeTorUserExtraData role = new BelbeTorUserExtraData();
        role.setRoleName("Hero");
        role.setServerID(3);
        sdk.getUser().submitExtraData(role);
        System.out.println("  sent " + new Gson().toJson(KyzhManager.getInstance().getLastRole()));

        System.out.println("pay 650 cents (the stand-in answers unpaid)");
        // Only the order id and price are set. The printed PayBean should show 650 as "6.5".
        BelbeTorPayParams order = new BelbeTorPayParams();
        order.setOrderID("order-1");
        order.setPrice(650);
        sdk.getPay().pay(order);
        System.out.println("  sent " + new Gson().toJson(KyzhManager.getInstance().getLastPay()));

        System.out.println("user supports login " + sdk.getUser().isSupportMethod("login")
                + ", pay " + sdk.getUser().isSupportMethod("pay") + "; pay plug-in supports pay " + sdk.getPay().isSupportMethod("pay"));
        System.out.println("logout(false), then logout(true)");
        // Per BelbeTorSDKTest, only the second call, with true, ends the channel session.
        sdk.getUser().logout(false);
        sdk.getUser().logout(true);
        // Log streaming stops here, so the rest of the output holds only the example's own prints.
        ShadowLog.stream = null;
        System.out.println("login, then an account switch in the channel's menu");
        sdk.getUser().login();
        // A switch made in the channel's menu should print onLogout rather than a result code.
        KyzhManager.getInstance().switchAccount();

        EventBus.getDefault().register(this);
        // Gson reads these single-quoted literals with unquoted names because it parses leniently.
        // Only the third item has a url.
        ArrayList<Nav> navs = navs("{name:'Gift',content:'Daily',type:'3'}", "{name:'Help',type:'5',content:'Ask us'}",
                "{name:'Site',type:'999',url:'https://example.com/'}");
        // The three grid adapters share the same items, each gets a new view, and show replaces
        // the Activity's content each time.
        NavBallAdapter ball = new NavBallAdapter(activity, 1);
        ball.setNavList(navs);
        show("NavBallAdapter", ball, new GridView(activity));
        NavIconAdapter icon = new NavIconAdapter(activity);
        icon.setNavList(navs);
        show("NavIconAdapter", icon, new GridView(activity));
        NavTitleIconAdapter titleIcon = new NavTitleIconAdapter(activity, 0);
        titleIcon.setNavList(navs);
        show("NavTitleIconAdapter (type 0)", titleIcon, new GridView(activity));
        NavSwitchAdapter switches = new NavSwitchAdapter(activity);
        // NavSwitchAdapter also takes a text through setContent2, and it gets its own items and a
        // ListView.
        switches.setContent2("138****0000");
        switches.setNavList(navs("{name:'Floating ball',type:'13'}", "{name:'Auto login',type:'14'}",
                "{name:'Phone',type:'11'}", "{name:'Help',type:'5',content:'Ask us'}"));
        show("NavSwitchAdapter", switches, new ListView(activity));
        // From here on, posts no longer reach onPosted, and the default bus drops its reference to
        // this object.
        EventBus.getDefault().unregister(this);

        System.out.println("ads helper asks for a cellular network");
        final ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Prints the Network it receives and whether the ConnectivityManager reports cellular
        // transport for it.
        c.b listener = new c.b() {
            @Override
            public void a(Network network) {
                System.out.println("  got network " + network + ", cellular "
                        + manager.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        };
        c.a(activity).a(listener);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The system answers once a network has every capability that the helper's request asks for.
        NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
        // Copying the built request's capability list, instead of naming capabilities by hand,
        // also picks up those that NetworkRequest.Builder adds by default.
        for (int capability : request.getCapabilities()) {
            shadowOf(capabilities).addCapability(capability);
        }
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Ties the capabilities to the active network, which the listener's getNetworkCapabilities
        // call then reads.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // Runs the work queued on the main looper, so callbacks posted there arrive before the
        // next print.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  asks again (the cached network is reused)");
        c.a(activity).a(listener);
        System.out.println("mobile data flag: " + c.a(manager));
    }

    /**
     * Uses a new Gson for each item. The list keeps the argument order, which show relies on to
     * pair rows with items.
     */
    private static ArrayList<Nav> navs(String... items) {
        ArrayList<Nav> navs = new ArrayList<>();
        for (String item : items) {
            navs.add(new Gson().fromJson(item, Nav.class));
        }
        return navs;
    }

    /** Shows the adapter in the game's Activity, then taps each row and prints what it did. */
    private void show(String title, BaseAdapter adapter, AbsListView list) {
        System.out.println(title);
        // After setContentView, idling the looper lets layout create the row views. getChildCount
        // counts only rows that were laid out, so only rows that fit are tapped.
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Child i matches item i because the list has not scrolled.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  tap " + ((Nav) adapter.getItem(i)).getName());
            if (!row.isEnabled()) {
                // A switch row answers only through its switch.
                Switch toggle = row.findViewById(CPResourceUtil.getId("sw"));
                // The click changes the switch's checked state and runs its listener. Both stored
                // settings are printed next, to show which one the click changed.
                toggle.performClick();
                System.out.println("    switch now " + toggle.isChecked() + "; stored floating ball " + SPUtils.getFloatShow()
                        + ", auto login " + SPUtils.getSPAutoLogin());
                // A tap may open a dialog. If the latest one is still showing, its message is
                // printed, its positive button is pressed and the looper is idled to run what that
                // click posted.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("    dialog: " + shadowOf((AlertDialog) dialog).getMessage());
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                continue;
            }
            row.performClick();
            // Each call takes the next recorded Intent off the queue, so a tap sees only what it
            // started; null means it started nothing.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // An Intent with a component opens an in-app screen, which is built from the same
            // Intent so its text can be read. An Intent without one carries a web address as its
            // data.
            if (started != null && started.getComponent() != null) {
                KyzhWealActivity weal = Robolectric.buildActivity(KyzhWealActivity.class, started).setup().get();
                // android.R.id.content holds the view given to setContentView, so its first child
                // is the name TextView.
                TextView shown = (TextView) ((ViewGroup) weal.findViewById(android.R.id.content)).getChildAt(0);
                System.out.println("    opened KyzhWealActivity showing \"" + shown.getText() + "\"");
            } else if (started != null) {
                System.out.println("    opened web page " + started.getDataString());
            }
        }
    }
}
