/*
 * Shows one menu item's name in a plain TextView. start writes the Nav into an Intent extra as
 * Gson JSON and onCreate parses it back, so only the fields Gson writes survive the trip.
 */
package com.tellerel.sdk2.pager.weal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellerel.sdk2.beans.Nav;

/**
 * Shows one menu item, handed over as JSON.
 */
public class KyzhWealActivity extends Activity {

    private static final String EXTRA_NAV = "nav";

    public static void start(Context context, Nav nav) {
        // Pass an Activity here: a plain Context would need FLAG_ACTIVITY_NEW_TASK on the Intent.
        context.startActivity(new Intent(context, KyzhWealActivity.class)
                .putExtra(EXTRA_NAV, new Gson().toJson(nav)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Nav nav = new Gson().fromJson(getIntent().getStringExtra(EXTRA_NAV), Nav.class);
        TextView nameView = new TextView(this);
        nameView.setText(nav.getName());
        setContentView(nameView);
    }
}
