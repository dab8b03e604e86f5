/*
 * List adapter that shows Nav entries as rows of name, tip text and icon image from the
 * kyzh_item_ball_type1 layout, reusing recycled rows through ViewHolder. A click routes by the
 * Nav's type: "999" opens through NavUtils.navH5Utils. Other types either start KyzhWealActivity
 * (adapter type 0) or post the Nav as Gson JSON on the EventBus (any other adapter type).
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

public class NavBallAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Nav> navList;
    LayoutInflater inflater;
    /**
     * 0 makes clicks open KyzhWealActivity with back set false; any other value posts to EventBus
     * with back set true.
     */
    private int type;

    public NavBallAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public void setNavList(ArrayList<Nav> navList) {
        // Keeps the caller's list itself, not a copy, and asks the view to redraw.
        this.navList = navList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list set, the adapter shows no rows.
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
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_ball_type1"), null, false);
            viewHolder = new ViewHolder();
            viewHolder.tipsView = convertView.findViewById(CPResourceUtil.getId("tvTips"));
            viewHolder.nameView = convertView.findViewById(CPResourceUtil.getId("tvName"));
            viewHolder.backgroundView = convertView.findViewById(CPResourceUtil.getId("ivBG"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Nav nav = navList.get(i);
        viewHolder.nameView.setText(nav.getName());
        viewHolder.tipsView.setText(nav.getContent());
        ImageUtils.loadImage(nav.getIcon(), viewHolder.backgroundView);
        // The listener is replaced on every bind, so a recycled row acts on its current Nav and
        // not on the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "3" marks the Nav by setting O to "1" before routing, so the change stays
                // on the list item.
                if (TextUtils.equals(nav.getType(), "3")) {
                    nav.setO("1");
                }
                if (TextUtils.equals(nav.getType(), "999")) {
                    // The cast needs the adapter to be built with an Activity context; any other
                    // Context throws ClassCastException here.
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
        return convertView;
    }


    public class ViewHolder {
        TextView nameView;
        TextView tipsView;
        ImageView backgroundView;
    }
}
