/*
 * Connects MyPrintActivity's annotated fields to views in its layout by id. The back-image view
 * serves both as the ivBackImage field, cast to LinearLayout, and as the click target forwarded to
 * the activity's onClick through a debouncing listener. unbind nulls every field, detaches that
 * listener, and throws if called after the bindings are already cleared.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class MyPrintActivity_ViewBinding implements Unbinder {
    private MyPrintActivity target;

    /**
     * Kept so unbind can remove the listener set on the back image.
     */
    private View viewBackImage;

    @UiThread
    public MyPrintActivity_ViewBinding(final MyPrintActivity target, View source) {
        this.target = target;

        View view;
        // These lookups are required, so a missing id fails here instead of leaving the activity
        // with a null view.
        target.rvSticky = Utils.findRequiredViewAsType(source, R.id.rv_sticky, "field 'rvSticky'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        // One lookup serves both the field and the click binding, so the view must be a
        // LinearLayout or the cast fails.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        viewBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPrintActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw rather than silently do
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSticky = null;
        target.multiStateView = null;
        target.ivBackImage = null;
        target.titleName = null;
        target.tvRightTitle = null;
        target.divTabBar = null;

        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
    }
}
