/*
 * Fills FansHolder's eight view fields by looking up each id in the row view and checking its
 * type, and clears them again in unbind. The constructor must run before the holder's bindData
 * reads the fields. unbind works once; a second call finds the holder reference already null and
 * throws.
 */
package com.bralerel.android_vip.member.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;

public class FansHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were cleared.
     */
    private FansHolder holder;

    @UiThread
    public FansHolder_ViewBinding(FansHolder fansHolder, View view) {
        this.holder = fansHolder;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or the view has a different type, so a layout mismatch shows up when the
        // row is created.
        fansHolder.ivUserAvater = Utils.findRequiredViewAsType(view, R.id.iv_user_avater, "field 'ivUserAvater'", CircleImageView.class);
        fansHolder.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        fansHolder.tvUserCommunity = Utils.findRequiredViewAsType(view, R.id.tv_user_community, "field 'tvUserCommunity'", TextView.class);
        fansHolder.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
        fansHolder.tvUserSlogan = Utils.findRequiredViewAsType(view, R.id.tv_user_slogan, "field 'tvUserSlogan'", TextView.class);
        fansHolder.tvFollow = Utils.findRequiredViewAsType(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        fansHolder.rlFollow = Utils.findRequiredViewAsType(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
        fansHolder.rlFollowItem = Utils.findRequiredViewAsType(view, R.id.rl_follow_item, "field 'rlFollowItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansHolder fansHolder = this.holder;
        // Stops a double unbind with a clear error instead of silently doing nothing.
        if (fansHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping every reference lets the holder's views be freed once the row is discarded.
            this.holder = null;
            fansHolder.ivUserAvater = null;
            fansHolder.tvUserName = null;
            fansHolder.tvUserCommunity = null;
            fansHolder.rlTop = null;
            fansHolder.tvUserSlogan = null;
            fansHolder.tvFollow = null;
            fansHolder.rlFollow = null;
            fansHolder.rlFollowItem = null;
        }
    }
}
