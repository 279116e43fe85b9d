/*
 * Vertical LinearLayout subclass meant to hold contact-option rows. Each row is inflated from a
 * fixed layout and appended as a child.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bralerel.android_vip.R;

public class AddVisitorOptionGroup extends LinearLayout {

    private Context mContext;

    public AddVisitorOptionGroup(Context context) {
        super(context);
        mContext = context;
    }

    public AddVisitorOptionGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddVisitorOptionGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates without attaching (false) so the row takes its layout params from this group, then
     * adds it explicitly. It uses mContext, which only the one-argument constructor assigns.
     */
    private void addOptionView(View ly) {
        View optionView = LayoutInflater.from(mContext).inflate(R.layout.invite_visitor_add_contact_option,this,false);
        addView(optionView);
    }



}
