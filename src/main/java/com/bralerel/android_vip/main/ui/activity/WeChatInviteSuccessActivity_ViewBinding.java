/*
 * Binds WeChatInviteSuccessActivity's annotated fields to views in source and wires the back and
 * invite-more views to its onClick; unbind reverses this. Every lookup is required, so a layout
 * missing any of the nine ids fails the bind. unbind may run only once, and a second call throws.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class WeChatInviteSuccessActivity_ViewBinding implements Unbinder {
    private WeChatInviteSuccessActivity target;

    private View backImageView;
    private View inviteMoreVisitorView;

    @UiThread
    public WeChatInviteSuccessActivity_ViewBinding(final WeChatInviteSuccessActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup, so one instance is both cast for the field and
        // given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // divTabBar2 and dottedLine are plain View fields, so no cast is needed.
        target.divTabBar2 = Utils.findRequiredView(source, R.id.div_tab_bar2, "field 'divTabBar2'");
        target.tvInviteDate = Utils.findRequiredViewAsType(source, R.id.tv_invite_date, "field 'tvInviteDate'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.dottedLine = Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
        target.ivInviteAddress = Utils.findRequiredViewAsType(source, R.id.iv_invite_address, "field 'ivInviteAddress'", TextView.class);
        target.tvWelcomeWay = Utils.findRequiredViewAsType(source, R.id.tv_welcome_way, "field 'tvWelcomeWay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_invite_more_visitor, "field 'tvInviteMoreVisitor' and method 'onClick'");
        target.tvInviteMoreVisitor = Utils.castView(view, R.id.tv_invite_more_visitor, "field 'tvInviteMoreVisitor'", TextView.class);
        inviteMoreVisitorView = view;
        // Both listeners forward to the same onClick, which tells the views apart by id.
        // Debouncing keeps a quick double tap from running it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes a repeated unbind fail at the null check before it touches
        // any field.
        WeChatInviteSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackImage = null;
        target.titleName = null;
        target.divTabBar2 = null;
        target.tvInviteDate = null;
        target.tvReason = null;
        target.dottedLine = null;
        target.ivInviteAddress = null;
        target.tvWelcomeWay = null;
        target.tvInviteMoreVisitor = null;

        // Removing the listeners and nulling the stored views breaks the chain from each view back
        // to the activity.
        backImageView.setOnClickListener(null);
        backImageView = null;
        inviteMoreVisitorView.setOnClickListener(null);
        inviteMoreVisitorView = null;
    }
}
