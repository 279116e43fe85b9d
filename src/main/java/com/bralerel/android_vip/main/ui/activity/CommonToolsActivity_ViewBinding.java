/*
 * Binds CommonToolsActivity's views and its back-button click by resource id, and clears them
 * again on unbind. The constructor looks up each required view in source and stores it on the
 * activity's fields. It wires the back view to target.onClick through a debouncing listener.
 * unbind nulls those fields and removes that listener, and it may run only once.
 */
package com.bralerel.android_vip.main.ui.activity;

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
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class CommonToolsActivity_ViewBinding implements Unbinder {
    private CommonToolsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back view.
     */
    private View backImageView;

    @UiThread
    public CommonToolsActivity_ViewBinding(final CommonToolsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string
        // appears in that error.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonToolsActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackImage = null;
        target.titleName = null;
        target.tvRightTitle = null;
        target.divTabBar = null;
        target.titleBar = null;
        target.mRecyclerView = null;

        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
