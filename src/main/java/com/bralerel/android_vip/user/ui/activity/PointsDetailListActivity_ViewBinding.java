/*
 * Connects the activity's annotated view fields to views found in the inflated layout. It also
 * sends clicks on the back and month-switch containers to the activity's Onclick. unbind reverses
 * this by clearing the fields and removing the two click listeners, and it can succeed only once
 * per binding.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;

public class PointsDetailListActivity_ViewBinding implements Unbinder {
    private PointsDetailListActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View viewBackImage;
    private View viewSwitchDate;

    @UiThread
    public PointsDetailListActivity_ViewBinding(PointsDetailListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain every bound
        // view.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        viewBackImage = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers Onclick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.rootIndicator = Utils.findRequiredViewAsType(source, R.id.root_indicator, "field 'rootIndicator'", MagicIndicator.class);
        target.switchDate = Utils.findRequiredViewAsType(source, R.id.switch_date, "field 'switchDate'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvTitleDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tvTitleDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_switch_date, "field 'llSwitchDate' and method 'Onclick'");
        target.llSwitchDate = Utils.castView(view, R.id.ll_switch_date, "field 'llSwitchDate'", LinearLayout.class);
        viewSwitchDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsDetailListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer refers to the activity.
        this.target = null;

        target.ivBackImage = null;
        target.rootIndicator = null;
        target.switchDate = null;
        target.viewPager = null;
        target.tvTitleDetail = null;
        target.llSwitchDate = null;

        viewBackImage.setOnClickListener(null);
        viewBackImage = null;

        viewSwitchDate.setOnClickListener(null);
        viewSwitchDate = null;

    }
}
