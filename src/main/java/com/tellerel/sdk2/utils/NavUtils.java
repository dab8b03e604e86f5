/*
 * Hands the item's url to whatever app handles ACTION_VIEW for it. The example prints the started
 * Intent's data string.
 */
package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tellerel.sdk2.beans.Nav;

public class NavUtils {
    /** Opens the item's web page. */
    public static void navH5Utils(Activity activity, Nav nav) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nav.getUrl())));
    }
}
