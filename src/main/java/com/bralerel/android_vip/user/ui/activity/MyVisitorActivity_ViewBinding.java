/*
 * Connects MyVisitorActivity's annotated view fields to a given layout and sends back-button
 * clicks to its onClick; unbind reverses both. Every view here is required, so a layout missing
 * any of these ids fails during construction through Butterknife's Utils. unbind clears the target
 * before the fields, so it can succeed only once, and a second call throws IllegalStateException.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class MyVisitorActivity_ViewBinding implements Unbinder {
    private MyVisitorActivity target;

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View clickView;

    @UiThread
    public MyVisitorActivity_ViewBinding(MyVisitorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        // castView checks that the found view is a LinearLayout and fails with a message naming
        // the field if it is not.
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        clickView = view;
        // The debouncing listener drops rapid repeat clicks, then calls the activity's onClick
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        // This lookup is required, so swipeRefresh is always set once binding succeeds; the
        // activity's null checks only matter after unbind.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVisitorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so a repeated call fails the check above.
        this.target = null;

        target.ivBackImage = null;
        target.titleName = null;
        target.tvRightTitle = null;
        target.divTabBar = null;
        target.mRecyclerView = null;
        target.multiStateView = null;
        target.swipeRefresh = null;

        // Removing the listener drops its reference to the activity, so the view no longer keeps
        // the activity reachable.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
