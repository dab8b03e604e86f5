/*
 * Robolectric tests for the four nav adapters and KyzhWealActivity. Items are parsed from short
 * JSON strings into Nav. Rows come from getView with no parent, and each tap either posts a JSON
 * string on the default EventBus or starts an activity. The test registers itself on the bus, so
 * onPosted collects every posted string during the click. Started intents are read back from
 * shadowOf(activity). setUp must init BelbeTorSDK with the activity before any adapter is built.
 * tearDown undoes the bus registration.
 */
package com.tellerel.sdk2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belbetor.sdk.BelbeTorSDK;
import com.google.gson.Gson;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.pager.weal.KyzhWealActivity;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavAdaptersTest {

    /**
     * A type-999 item with a url; the tests expect a tap on it to fire ACTION_VIEW on that url
     * instead of posting.
     */
    private static final String PAGE = "{name:'Site',type:'999',url:'https://example.com/'}";

    private final List<JSONObject> posted = new ArrayList<>();
    private Activity activity;

    /**
     * EventBus calls this on the posting thread by default, so posted is filled before
     * performClick returns. Each string is parsed so that assertions can read its fields.
     */
    @Subscribe
    public void onPosted(String json) throws Exception {
        posted.add(new JSONObject(json));
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities and host dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Kyzh init hands the menu its Context, as in the program.
        BelbeTorSDK.getInstance().init(activity, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is static and outlives the test; without this, earlier test objects
        // would go on receiving later posts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each item is parsed on its own with Gson, whose fromJson on a string accepts the unquoted
     * keys and single quotes used here. Fields an item omits keep their defaults.
     */
    private static ArrayList<Nav> navs(String... items) {
        ArrayList<Nav> navs = new ArrayList<>();
        for (String item : items) {
            navs.add(new Gson().fromJson(item, Nav.class));
        }
        return navs;
    }

    private static String text(View row, String id) {
        // The view id is looked up by name at run time, so a wrong name fails here rather than at
        // compile time.
        return ((TextView) row.findViewById(CPResourceUtil.getId(id))).getText().toString();
    }

    private JSONObject openedItem() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read
        // exactly once and a later call sees the next one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KyzhWealActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped item reaches the activity as JSON in the nav extra, so its fields, including
        // back, can be checked.
        return new JSONObject(intent.getStringExtra("nav"));
    }

    private void assertOpensPage() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/", intent.getDataString());
    }

    @Test
    public void ballRowsBindAndTapsFollowTypeRules() throws Exception {
        // A file URI for a drawable in the source tree. The relative path assumes tests run from
        // the module directory.
        String icon = new File("src/main/res/drawable/kyzh_ic_right.png").toURI().toString();
        ArrayList<Nav> navs = navs("{name:'Gift',content:'Daily',type:'3',icon:'" + icon + "'}", PAGE, "{name:'Help',type:'5'}");
        NavBallAdapter adapter = new NavBallAdapter(activity, 1);
        assertEquals(0, adapter.getCount());
        adapter.setNavList(navs);

        View gift = adapter.getView(0, null, null);
        assertEquals("Gift", text(gift, "tvName"));
        assertEquals("Daily", text(gift, "tvTips"));
        ImageView background = gift.findViewById(CPResourceUtil.getId("ivBG"));
        // The background loads asynchronously. The loop waits up to 300 times 10 ms, about 3
        // seconds, idling the main looper each time so that a posted result can be applied.
        for (int i = 0; i < 300 && background.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(background.getDrawable());
        gift.performClick();
        // A type-3 item in a mode-1 ball adapter posts with o set to "1" and back true.
        assertEquals("1", posted.get(0).getString("o"));
        assertTrue(posted.get(0).getBoolean("back"));

        adapter.getView(1, null, null).performClick();
        assertOpensPage();

        // In mode 0 the type-5 item starts KyzhWealActivity instead of posting. posted stays at
        // the one entry from the gift tap.
        NavBallAdapter wealAdapter = new NavBallAdapter(activity, 0);
        wealAdapter.setNavList(navs);
        wealAdapter.getView(2, null, null).performClick();
        JSONObject opened = openedItem();
        assertEquals("Help", opened.getString("name"));
        assertFalse(opened.getBoolean("back"));
        assertEquals(1, posted.size());
    }

    @Test
    public void iconTapsSetBackThenPostOrOpenPage() throws Exception {
        // In the icon adapter, type 5 posts with back true, and the page item opens the browser.
        ArrayList<Nav> navs = navs("{name:'Help',type:'5'}", PAGE);
        NavIconAdapter adapter = new NavIconAdapter(activity);
        adapter.setNavList(navs);
        adapter.getView(0, null, null).performClick();
        assertEquals("Help", posted.get(0).getString("name"));
        assertTrue(posted.get(0).getBoolean("back"));

        adapter.getView(1, null, null).performClick();
        assertOpensPage();
        // The Nav object in the list itself now has back true, so the flag is set on the shared
        // item even when the tap ends in ACTION_VIEW.
        assertTrue(new JSONObject(new Gson().toJson(navs.get(1))).getBoolean("back"));
        assertEquals(1, posted.size());
    }

    @Test
    public void titleIconTapsOpenOrPostWithoutTheType3Rule() throws Exception {
        // Unlike the ball adapter, a type-3 item here gets no o in either mode. Mode 0 opens the
        // activity with back false; mode 1 posts with back true.
        ArrayList<Nav> navs = navs("{name:'Gift',type:'3'}");
        NavTitleIconAdapter wealAdapter = new NavTitleIconAdapter(activity, 0);
        wealAdapter.setNavList(navs);
        View row = wealAdapter.getView(0, null, null);
        assertEquals("Gift", text(row, "tvTitle"));
        row.performClick();
        JSONObject opened = openedItem();
        assertFalse(opened.has("o"));
        assertFalse(opened.getBoolean("back"));

        NavTitleIconAdapter postAdapter = new NavTitleIconAdapter(activity, 1);
        postAdapter.setNavList(navs);
        postAdapter.getView(0, null, null).performClick();
        assertFalse(posted.get(0).has("o"));
        assertTrue(posted.get(0).getBoolean("back"));
    }

    @Test
    public void switchRowsKeepSettingsAndOtherRowsPost() throws Exception {
        // Types 13 and 14 are switch rows bound to the float-ball and auto-login settings. Type 11
        // posts using the text passed to setContent2.
        ArrayList<Nav> navs = navs("{name:'Ball',type:'13'}", "{name:'Auto',type:'14'}",
                "{name:'Phone',type:'11'}", "{name:'Help',type:'5',content:'Ask us'}");
        NavSwitchAdapter adapter = new NavSwitchAdapter(activity);
        adapter.setContent2("138****0000");
        adapter.setNavList(navs);

        View ball = adapter.getView(0, null, null);
        Switch ballSwitch = ball.findViewById(CPResourceUtil.getId("sw"));
        // The ball row starts checked, with tvEdit hidden and the row disabled, so only the switch
        // takes input.
        assertTrue(ballSwitch.isChecked());
        assertEquals(View.GONE, ball.findViewById(CPResourceUtil.getId("tvEdit")).getVisibility());
        assertFalse(ball.isEnabled());
        // Turning the ball switch off stores false and shows a dialog that has only a positive
        // button.
        ballSwitch.setChecked(false);
        assertFalse(SPUtils.getFloatShow());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("摇一摇即可打开悬浮球", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dismiss run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Rebinding row 0 reads the stored setting, so the new switch comes back unchecked.
        assertFalse(((Switch) adapter.getView(0, null, null).findViewById(CPResourceUtil.getId("sw"))).isChecked());
        // A checked switch recycled onto the ball row, whose setting is off, pops no dialog.
        adapter.getView(0, adapter.getView(1, null, null), null);
        // No new dialog was created, so the rebinding set the switch without running the turn-off
        // path.
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());

        View auto = adapter.getView(1, null, null);
        ((Switch) auto.findViewById(CPResourceUtil.getId("sw"))).setChecked(false);
        assertFalse(SPUtils.getSPAutoLogin());

        // For type 11, the posted name is replaced by the fixed label. The type is kept and
        // content comes from setContent2.
        adapter.getView(2, null, null).performClick();
        assertEquals("手机号/密码", posted.get(0).getString("name"));
        assertEquals("11", posted.get(0).getString("type"));
        assertEquals("138****0000", posted.get(0).getString("content"));
        assertTrue(posted.get(0).getBoolean("back"));

        // The switch row is recycled for a plain row.
        View help = adapter.getView(3, ball, null);
        TextView edit = help.findViewById(CPResourceUtil.getId("tvEdit"));
        assertEquals("Ask us", edit.getText().toString());
        assertEquals(View.VISIBLE, edit.getVisibility());
        // ballSwitch is the same view object that the recycled row reuses, so hiding it for a
        // plain row shows on the original reference.
        assertEquals(View.GONE, ballSwitch.getVisibility());
        assertTrue(help.isEnabled());
        // Index 2 of getCompoundDrawables is the right-hand drawable, which is set on the edit
        // text of a plain row.
        assertNotNull(edit.getCompoundDrawables()[2]);
        help.performClick();
        assertEquals("Help", posted.get(1).getString("name"));
    }

    @Test
    public void wealActivityShowsTheItem() {
        // start() builds the intent; the activity is then built from that same intent, as the
        // system would do.
        KyzhWealActivity.start(activity, navs("{name:'Gift',type:'0'}").get(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        KyzhWealActivity weal = Robolectric.buildActivity(KyzhWealActivity.class, intent).setup().get();
        ViewGroup content = weal.findViewById(android.R.id.content);
        // The activity is expected to show the item name in a TextView as the first child of its
        // content view.
        assertEquals("Gift", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
