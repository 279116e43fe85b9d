/*
 * Connects a CommunityItemHolder to its layout: the constructor looks up the three views by id and
 * stores them in the holder's fields. unbind later nulls those fields and drops the holder
 * reference, so the binding can be released only once.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class CommunityItemHolder_ViewBinding implements Unbinder {
    private CommunityItemHolder target;

    @UiThread
    public CommunityItemHolder_ViewBinding(CommunityItemHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view is of
        // another type, so a layout change fails at bind time.
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
        target.tvLableName = Utils.findRequiredViewAsType(source, R.id.tv_lable_name, "field 'tvLableName'", TextView.class);
        target.iv_sure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'iv_sure'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityItemHolder target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_bg = null;
        target.tvLableName = null;
        target.iv_sure = null;

    }
}
