/*
 * Adapter that shows each Nav as a title with an icon from the kyzh_item_ball_type2 layout,
 * reusing recycled rows through NavTitleIconViewHolder. A click on type "999" opens through
 * NavUtils.navH5Utils. Any other click starts KyzhWealActivity with back set false when the
 * adapter type is 0, and otherwise posts the Nav as Gson JSON on the EventBus with back set true.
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
import android.widget.TextView;

import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.pager.weal.KyzhWealActivity;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.NavUtils;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NavTitleIconAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Chosen at construction and fixed: 0 sends non-"999" clicks to KyzhWealActivity, and anything
     * else sends them to the EventBus.
     */
    private int type;
    private ArrayList<Nav> navList;
    private Context context;


    public NavTitleIconAdapter(Context context, int type) {
        this.type = type;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setNavList(ArrayList<Nav> navList) {
        // Keeps the caller's list itself and redraws; with no list set, the count is zero.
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
        NavTitleIconViewHolder viewHolder;
        if (null == convertView) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_ball_type2"), null, false);
            viewHolder = new NavTitleIconViewHolder();
            viewHolder.titleView = convertView.findViewById(CPResourceUtil.getId("tvTitle"));
            viewHolder.iconView = convertView.findViewById(CPResourceUtil.getId("ivIcon"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NavTitleIconViewHolder) convertView.getTag();
        }
        final Nav nav = navList.get(i);
        viewHolder.titleView.setText(nav.getName());

        // Set again on each bind so a recycled row acts on its current Nav.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(nav.getType(), "999")) {
                    // The context must be an Activity for this cast to succeed.
                    NavUtils.navH5Utils((Activity) context, nav);
                } else {
                    if (type == 0) {
                        nav.setBack(false);
                        KyzhWealActivity.start(context, nav);
                    } else {
                        nav.setBack(true);
                        EventBus.getInstance().post(new Gson().toJson(nav));
                    }
                }
            }
        });
        ImageUtils.loadImage(nav.getIcon(), viewHolder.iconView);
        return convertView;
    }

    public class NavTitleIconViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}
