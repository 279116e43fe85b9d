/*
 * Fills ReceivedFansHolder's eight view fields from the row view, requiring each id to be present
 * with the declared type, and nulls them in unbind. These ids match the ones
 * FansHolder_ViewBinding reads, so both holders need a layout with the same ids. The constructor
 * must run before bindData reads the fields. unbind can be called only once.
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

public class ReceivedFansHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it to null; null marks cleared bindings.
     */
    private ReceivedFansHolder holder;

    @UiThread
    public ReceivedFansHolder_ViewBinding(ReceivedFansHolder receivedFansHolder, View view) {
        this.holder = receivedFansHolder;
        // A missing id or a wrong view type throws at row creation, with the field's name in the
        // message.
        receivedFansHolder.ivUserAvater = Utils.findRequiredViewAsType(view, R.id.iv_user_avater, "field 'ivUserAvater'", CircleImageView.class);
        receivedFansHolder.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        receivedFansHolder.tvUserCommunity = Utils.findRequiredViewAsType(view, R.id.tv_user_community, "field 'tvUserCommunity'", TextView.class);
        receivedFansHolder.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
        receivedFansHolder.tvUserSlogan = Utils.findRequiredViewAsType(view, R.id.tv_user_slogan, "field 'tvUserSlogan'", TextView.class);
        receivedFansHolder.tvFollow = Utils.findRequiredViewAsType(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        receivedFansHolder.rlFollow = Utils.findRequiredViewAsType(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
        receivedFansHolder.rlFollowItem = Utils.findRequiredViewAsType(view, R.id.rl_follow_item, "field 'rlFollowItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceivedFansHolder receivedFansHolder = this.holder;
        // A repeated unbind throws IllegalStateException instead of clearing twice.
        if (receivedFansHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // After this, any use of the holder's view fields throws NullPointerException, so
            // unbind must follow the last bind.
            this.holder = null;
            receivedFansHolder.ivUserAvater = null;
            receivedFansHolder.tvUserName = null;
            receivedFansHolder.tvUserCommunity = null;
            receivedFansHolder.rlTop = null;
            receivedFansHolder.tvUserSlogan = null;
            receivedFansHolder.tvFollow = null;
            receivedFansHolder.rlFollow = null;
            receivedFansHolder.rlFollowItem = null;
        }
    }
}
