/*
 * Binds the views of a bills detail screen to the fields of a BillsDetailActivity and routes
 * clicks on its back button and its pay view to the activity's onClick. The constructor looks up
 * each view by id in the source view and casts it to the field's type. It keeps the two clickable
 * views so that unbind can later detach their listeners. unbind clears the activity's fields and
 * listeners once; a second call fails because target is already null.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;

public class BillsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private BillsDetailActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners after
     * clearing the activity's fields.
     */
    private View viewIvBackImage;
    private View viewLittleGoPay;

    /**
     * Must run on the UI thread. Every lookup is required: a missing id or a wrong view type makes
     * the Utils call throw, using the quoted field description in its message, so a layout lacking
     * any of these ids fails here.
     */
    @UiThread
    public BillsDetailActivity_ViewBinding(final BillsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bills, "field 'mRecyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        // The back button is fetched as a plain View so that one instance can be cast into the
        // LinearLayout field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        viewIvBackImage = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap calls
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        // divTabBar is kept as a plain View with no cast.
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
        target.tvLittleTitle = Utils.findRequiredViewAsType(source, R.id.tv_little_title, "field 'tvLittleTitle'", TextView.class);
        target.tvLittleMoney = Utils.findRequiredViewAsType(source, R.id.tv_little_money, "field 'tvLittleMoney'", MoneyTextView.class);
        // The pay view follows the same pattern as the back button and shares the same onClick,
        // which tells the two apart by view id.
        view = Utils.findRequiredView(source, R.id.little_go_pay, "field 'littleGoPay' and method 'onClick'");
        target.littleGoPay = Utils.castView(view, R.id.little_go_pay, "field 'littleGoPay'", TextView.class);
        viewLittleGoPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.littleHeader = Utils.findRequiredViewAsType(source, R.id.little_header, "field 'littleHeader'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of touching the views again.
        BillsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.multiStateView = null;
        target.ivBackImage = null;
        target.titleName = null;
        target.tvRightTitle = null;
        target.divTabBar = null;
        target.tvLittleTitle = null;
        target.tvLittleMoney = null;
        target.littleGoPay = null;
        target.littleHeader = null;

        // Removing the listeners means the views no longer hold anonymous listeners that reference
        // the activity.
        viewIvBackImage.setOnClickListener(null);
        viewIvBackImage = null;
        viewLittleGoPay.setOnClickListener(null);
        viewLittleGoPay = null;
    }
}
