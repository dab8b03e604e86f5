/*
 * Robolectric tests that take the NetworkCallback out of the shadow ConnectivityManager and fire
 * onAvailable and onLost on it by hand, then count the registered callbacks and the Network
 * objects handed to the listener; a second test passes null and expects false rather than an
 * exception.
 */
package com.bytedance.ads.convert.flat.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CTest {

    @Test
    public void cellularNetworkIsReusedUntilLost() {
        // The helper is a process-wide singleton: give it this test's Context.
        c.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(manager);
        List<Network> got = new ArrayList<>();
        c.b listener = got::add;

        c.a(context).a(listener);
        // The callback from the first request is kept so that the test decides when the network
        // appears and is lost.
        ConnectivityManager.NetworkCallback first = shadow.getNetworkCallbacks().iterator().next();
        Network network = manager.getActiveNetwork();
        first.onAvailable(network);
        c.a(context).a(listener);
        // Two entries for the same Network are expected: one from onAvailable and one from the
        // second request. The shadow still holds a single callback.
        assertEquals(Arrays.asList(network, network), got);
        assertEquals(1, shadow.getNetworkCallbacks().size());

        first.onLost(network);
        c.a(context).a(listener);
        assertEquals(1, shadow.getNetworkCallbacks().size());
        // After onLost, the third request leaves one callback that is a new object. got stays at
        // two because nothing fires that new callback.
        assertNotSame(first, shadow.getNetworkCallbacks().iterator().next());
        assertEquals(2, got.size());
    }

    @Test
    public void mobileDataFlagIsFalseWhenTheHiddenMethodFails() {
        assertFalse(c.a((ConnectivityManager) null));
    }
}
