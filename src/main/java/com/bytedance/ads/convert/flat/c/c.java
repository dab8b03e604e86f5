/*
 * Finds a cellular network with internet capability through ConnectivityManager and hands it to a
 * listener, reusing the last network found while it has not been reported lost. a(Context) builds
 * one shared instance, and a(b) requests or reuses the network. The callback that a(b) registers
 * writes the cached network and the lost flag that the next a(b) call reads. The static
 * a(ConnectivityManager) reads the hidden mobile-data flag by reflection.
 */
package com.bytedance.ads.convert.flat.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import java.lang.reflect.Method;

public class c {

    public ConnectivityManager connectivityManager;
    public Network cachedNetwork;
    public boolean networkLost;
    public ConnectivityManager.NetworkCallback networkCallback;
    public volatile static c instance;

    public c(Context context) {
        try {
            // If getSystemService throws, connectivityManager stays null and every later a(b) call
            // answers null at once.
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Double-checked lazy singleton. The volatile field instance lets other threads see the built
     * instance. Only the context from the first call is used; later contexts are ignored.
     */
    public static c a(Context context) {
        if (instance == null) {
            synchronized (c.class) {
                if (instance == null) {
                    instance = new c(context);
                }
            }
        }
        return instance;
    }

    public interface b {
        void a(Network network);
    }

    public void a(final b listener) {
        if (connectivityManager == null) {
            listener.a(null);
            return;
        }
        // Below Lollipop the method returns without calling the listener at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // A cached network is handed back only if it was not reported lost and the system still
        // reports it available; otherwise a fresh request is made.
        if (cachedNetwork != null && !networkLost) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(cachedNetwork);
            if (networkInfo != null && networkInfo.isAvailable()) {
                listener.a(cachedNetwork);
                return;
            }
        }
        // The previous callback is unregistered before a new one is created; if unregistering
        // throws, the field is only cleared.
        if (networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ex) {
                networkCallback = null;
            }
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                try {
                    // Cache the network before notifying, so a later call can reuse it.
                    // networkLost is cleared only after the listener returns.
                    c.this.cachedNetwork = network;
                    listener.a(network);
                    c.this.networkLost = false;
                } catch (Exception ex) {
                    c.this.cachedNetwork = null;
                    listener.a(null);
                }
            }

            @Override
            public void onLost(Network network) {
                c.this.networkLost = true;
            }
        };
        try {
            connectivityManager.requestNetwork(request, networkCallback);
        } catch (Exception ex) {
            listener.a(null);
        }
    }

    // Reads the hidden getMobileDataEnabled flag via reflection
    public static boolean a(ConnectivityManager connectivityManager) {
        try {
            Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            return (boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
        } catch (Exception ex) {
            // Any failure, such as the method being absent or the manager being null, gives false.
            return false;
        }
    }
}
