/*
 * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
package com.tellerel.sdk2.utils;

import android.view.View;

public class ViewUtils {
    /** Shown or gone. */
    public static void setVisibility(boolean show, View view) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
