/*
 * Looks up the avatar and name views of a row in the given view and stores them on the holder;
 * unbind clears both fields and drops the held target.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

/**
 * Assigns the avatar and the name. Both fields are optional, so a row without one of them leaves it null.
 */
public class UserItemHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a binding that has already been cleared is recognised.
     */
    private UserItemHolder target;

    @UiThread
    public UserItemHolder_ViewBinding(UserItemHolder target, View source) {
        this.target = target;

        target.mAvater = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'mAvater'", ImageView.class);
        target.mName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserItemHolder target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvater = null;
        target.mName = null;
    }
}
