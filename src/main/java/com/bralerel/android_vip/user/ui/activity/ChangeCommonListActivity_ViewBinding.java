/*
 * Binds the views of ChangeCommonListActivity's layout to its annotated fields and sends
 * back-button clicks to its onClick. Each lookup is required, so a missing id or a mismatched view
 * type throws during construction. unbind clears the fields, detaches the back button's listener
 * and throws if it is called a second time.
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

public class ChangeCommonListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private ChangeCommonListActivity target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View viewIvBackImage;

    /**
     * Must run on the UI thread; each Utils lookup reports the quoted field description if the
     * view is missing or has the wrong type.
     */
    @UiThread
    public ChangeCommonListActivity_ViewBinding(final ChangeCommonListActivity target, View source) {
        this.target = target;

        View view;
        target.rvLable = Utils.findRequiredViewAsType(source, R.id.rv_lable, "field 'rvLable'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        // Fetched untyped so the same view can be stored as a LinearLayout and also receive the
        // debounced click listener.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        viewIvBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        // divTabBar needs no cast, so it stays a plain View.
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing the fields makes any later unbind call throw the
        // IllegalStateException.
        ChangeCommonListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLable = null;
        target.multiStateView = null;
        target.ivBackImage = null;
        target.titleName = null;
        target.tvRightTitle = null;
        target.divTabBar = null;

        viewIvBackImage.setOnClickListener(null);
        viewIvBackImage = null;
    }
}
