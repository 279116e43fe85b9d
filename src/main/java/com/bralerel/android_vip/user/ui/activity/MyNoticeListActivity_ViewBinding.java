/*
 * Connects MyNoticeListActivity's annotated fields to views in the layout by id, and routes clicks
 * on the back image to the activity's onClick through a debouncing listener. The constructor binds
 * everything at once. unbind nulls the fields, detaches the click listener, and throws if it is
 * called again after the bindings are cleared.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class MyNoticeListActivity_ViewBinding implements Unbinder {
    private MyNoticeListActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View viewBackImage;

    @UiThread
    public MyNoticeListActivity_ViewBinding(final MyNoticeListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout missing one of these ids fails during binding
        // instead of leaving a null field.
        target.loadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'loadMoreRecyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
        view = Utils.findRequiredView(source, R.id.iv_back_image, "method 'onClick'");
        viewBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNoticeListActivity target = this.target;
        // Clearing target first makes a second unbind call detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadMoreRecyclerView = null;
        target.multiStateView = null;
        target.titleName = null;
        target.divTabBar = null;

        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
    }
}
