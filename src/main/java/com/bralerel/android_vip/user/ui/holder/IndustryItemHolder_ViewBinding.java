/*
 * Links an IndustryItemHolder to its views: the constructor resolves the background layout, the
 * label and the check mark by id into the holder, and unbind sets them back to null. The binding
 * supports one unbind only.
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

public class IndustryItemHolder_ViewBinding implements Unbinder {
    private IndustryItemHolder target;

    @UiThread
    public IndustryItemHolder_ViewBinding(IndustryItemHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, with the quoted field
        // name in the message.
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
        target.tvLableName = Utils.findRequiredViewAsType(source, R.id.tv_lable_name, "field 'tvLableName'", TextView.class);
        target.iv_sure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'iv_sure'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        IndustryItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the view fields means a second call fails at the check above
        // instead of clearing twice.
        this.target = null;

        target.rl_bg = null;
        target.tvLableName = null;
        target.iv_sure = null;

    }
}
