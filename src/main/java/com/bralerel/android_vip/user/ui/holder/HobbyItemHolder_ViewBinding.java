/*
 * Wires a HobbyItemHolder to its layout: the constructor finds the label and the remove button by
 * id and assigns them to the holder, and unbind clears both fields. unbind may run once; a repeat
 * call throws.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class HobbyItemHolder_ViewBinding implements Unbinder {
    private HobbyItemHolder target;

    @UiThread
    public HobbyItemHolder_ViewBinding(HobbyItemHolder target, View source) {
        this.target = target;

        target.tvLableName = Utils.findRequiredViewAsType(source, R.id.tv_lable_name, "field 'tvLableName'", TextView.class);
        target.rlRemoveBtn = Utils.findRequiredViewAsType(source, R.id.rl_remove_btn, "field 'rlRemoveBtn'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before nulling the field lets the method still clear the
        // holder's views after the binding is marked released.
        HobbyItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLableName = null;
        target.rlRemoveBtn = null;
    }
}
