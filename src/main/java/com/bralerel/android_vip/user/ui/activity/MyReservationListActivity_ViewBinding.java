/*
 * Connects MyReservationListActivity's annotated fields to views in a given layout and sends
 * back-button clicks to its onClick. unbind undoes both. The recycler view is looked up as
 * optional and may be left null; every other view is required, and Butterknife's Utils throws if a
 * required one is missing. unbind can succeed only once, because it clears the target first.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView2;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;

public class MyReservationListActivity_ViewBinding implements Unbinder {
    private MyReservationListActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View clickView;

    @UiThread
    public MyReservationListActivity_ViewBinding(MyReservationListActivity target, View source) {
        this.target = target;

        View view;
        // Optional lookup: a layout without this id leaves the field null instead of failing.
        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView2.class);
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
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
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReservationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so a repeated call fails the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.multiStateView = null;
        target.ivBackImage = null;
        target.titleName = null;
        target.tvRightTitle = null;
        target.divTabBar = null;

        // Removing the listener drops its reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
