/*
 * Turns resource names into ids at run time. All three lookups go through getIdentifier, which
 * needs KyzhManager to hold a Context first.
 */
package com.tellerel.sdk2.utils;

import android.content.Context;

import com.tellerel.sdk2.init.KyzhManager;

/**
 * Looks resources up by name in the app's package, through the Context that Kyzh init got.
 */
public class CPResourceUtil {

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    private static int getIdentifier(String name, String type) {
        Context context = KyzhManager.getInstance().getContext();
        // Android returns 0 for an unknown name. The example finds its switch view this way under
        // the name "sw".
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
