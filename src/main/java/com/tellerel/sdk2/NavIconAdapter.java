/*
 * Adapter that shows each Nav as a single icon from the kyzh_item_ball_type3 layout, reusing
 * recycled rows through NavIconViewHolder. Every click sets the Nav's back flag to true, then
 * opens type "999" through NavUtils.navH5Utils and posts any other type as Gson JSON on the
 * EventBus.
 */
package com.tellerel.sdk2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.NavUtils;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NavIconAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Nav> navList;
    LayoutInflater inflater;

    public NavIconAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setNavList(ArrayList<Nav> navList) {
        // Stores the caller's list itself and redraws; a null list shows zero items.
        this.navList = navList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (navList == null) {
            return 0;
        } else {
            return navList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return navList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        NavIconViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_ball_type3"), null, false);
            viewHolder = new NavIconViewHolder();
            viewHolder.iconView = convertView.findViewById(CPResourceUtil.getId("ivIcon"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NavIconViewHolder) convertView.getTag();
        }
        final Nav nav = navList.get(i);
        ImageUtils.loadImage(nav.getIcon(), viewHolder.iconView);
        // Set again on every bind so a recycled view acts on the Nav now shown in it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back flag is set before the type check, so even "999" entries passed to
                // navH5Utils carry true.
                nav.setBack(true);
                if (TextUtils.equals(nav.getType(), "999")) {
                    // Needs an Activity context, or the cast throws ClassCastException.
                    NavUtils.navH5Utils((Activity) context, nav);
                } else {
                    EventBus.getInstance().post(new Gson().toJson(nav));
                }
            }
        });

        return convertView;
    }

    public class NavIconViewHolder {
        ImageView iconView;
    }
}
