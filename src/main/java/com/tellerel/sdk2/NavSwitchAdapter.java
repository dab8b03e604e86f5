/*
 * Adapter for settings rows from the kyzh_item_ball_type4 layout, each with a title, an icon, and
 * either a switch or an edit text with a right arrow. Type "13" rows toggle the floating-ball
 * setting and type "14" rows toggle auto login; both are read from and written to SPUtils. Other
 * rows show the Nav's content and act on click. Clicks open "999" through NavUtils.navH5Utils and
 * otherwise post Gson JSON on the EventBus, with types "11" and "12" replaced by a fresh Nav
 * carrying the text set through setContent2.
 */
package com.tellerel.sdk2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.NavUtils;
import com.tellerel.sdk2.utils.SPUtils;
import com.tellerel.sdk2.utils.ViewUtils;
import com.tellerel.sdk2.utils.dialog.QuickDialog;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NavSwitchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Text given to the new Nav posted for types "11" and "12"; it is null until setContent2 is
     * called.
     */
    private String content;
    private ArrayList<Nav> navList;
    LayoutInflater inflater;

    public NavSwitchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not redraw; the value is read when a row is clicked, so it applies to later clicks
     * straight away.
     */
    public void setContent2(String content) {
        this.content = content;
    }

    public void setNavList(ArrayList<Nav> navList) {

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
        NavSwitchViewHolder viewHolder;
        if (null == convertView) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_ball_type4"), null, false);
            viewHolder = new NavSwitchViewHolder();
            viewHolder.titleView = convertView.findViewById(CPResourceUtil.getId("tvTitle"));
            viewHolder.iconView = convertView.findViewById(CPResourceUtil.getId("icon"));
            viewHolder.toggleSwitch = convertView.findViewById(CPResourceUtil.getId("sw"));
            viewHolder.editView = convertView.findViewById(CPResourceUtil.getId("tvEdit"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NavSwitchViewHolder) convertView.getTag();
        }
        final Nav nav = navList.get(i);
        viewHolder.titleView.setText(nav.getName());
        viewHolder.editView.setText(nav.getContent());
        ImageUtils.loadImage(nav.getIcon(), viewHolder.iconView);
        // Attached after the setChecked calls below, so binding a row runs no listener and only a
        // user's toggle stores the setting. Turning "13" off also shows a dialog saying a shake
        // reopens the floating ball.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (TextUtils.equals("13", nav.getType())) {
                    SPUtils.setFloatShow(isChecked);
                    if (!isChecked) {
                        new QuickDialog.Builder().setContent("摇一摇即可打开悬浮球").setRightText("确定").setLeftText("").setSureListener(new QuickDialog.buttonClick() {
                            @Override
                            public void click(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build(context).show();
                    }
                } else if (TextUtils.equals("14", nav.getType())) {
                    SPUtils.setSPAutoLogin(isChecked);
                }
            }
        };
        // A recycled view still carries the listener of the row it showed before; clearing it
        // first stops the setChecked calls below from writing this row's state into that other
        // row's setting.
        viewHolder.toggleSwitch.setOnCheckedChangeListener(null);
        if (TextUtils.equals("13", nav.getType())) {
            viewHolder.toggleSwitch.setChecked(SPUtils.getFloatShow());
            ViewUtils.setVisibility(false, viewHolder.editView);
            ViewUtils.setVisibility(true, viewHolder.toggleSwitch);
            // A disabled row does not run its click listener from touch, so "13" and "14" rows
            // change only through their switch.
            convertView.setEnabled(false);
        } else if (TextUtils.equals("14", nav.getType())) {
            viewHolder.toggleSwitch.setChecked(SPUtils.getSPAutoLogin());
            ViewUtils.setVisibility(false, viewHolder.editView);
            ViewUtils.setVisibility(true, viewHolder.toggleSwitch);
            convertView.setEnabled(false);
        } else {
            ViewUtils.setVisibility(true, viewHolder.editView);
            ViewUtils.setVisibility(false, viewHolder.toggleSwitch);
            // Re-enabled because a recycled view may have been a disabled "13" or "14" row.
            convertView.setEnabled(true);
        }
        viewHolder.toggleSwitch.setOnCheckedChangeListener(listener);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(nav.getType(), "999")) {
                    NavUtils.navH5Utils((Activity) context, nav);
                } else {
                    if (TextUtils.equals(nav.getType(), "11") || TextUtils.equals(nav.getType(), "12")) {
                        // Types "11" and "12" post a new Nav titled phone number/password, with
                        // the adapter's content and back set true; the row's own Nav is left
                        // unchanged.
                        EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("手机号/密码", nav.getType()).setContent(content).setBack(true).build()));
                    } else {
                        nav.setBack(true);
                        EventBus.getInstance().post(new Gson().toJson(nav));
                    }
                }
            }
        });
        // The arrow shows only on rows that show the edit text, which are the rows that are not
        // "13" or "14".
        setArrowVisible(!TextUtils.equals("13", nav.getType()) && !TextUtils.equals("14", nav.getType()), viewHolder.editView);
        return convertView;
    }


    /*设置箭头*/
    public void setArrowVisible(Boolean isShow, TextView textView) {
        // isShow is a boxed Boolean, so a null argument throws when unboxed here.
        if (isShow) {
            Drawable drawable = context.getResources().getDrawable(CPResourceUtil.getDrawableId("kyzh_ic_right"));
            drawable.setTint(Color.parseColor("#cccccc"));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
        } else {
            // Clearing all compound drawables removes an arrow left on a recycled view from an
            // earlier row.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }
    }


    public class NavSwitchViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView editView;
        Switch toggleSwitch;
    }
}
