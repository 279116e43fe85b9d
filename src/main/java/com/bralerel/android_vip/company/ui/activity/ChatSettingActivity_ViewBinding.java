/*
 * Connects the back button of ChatSettingActivity to its onClick method when the binding is
 * constructed, and removes that listener in unbind. The target reference also records whether the
 * binding is still active: unbind clears it, so a second unbind throws.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class ChatSettingActivity_ViewBinding implements Unbinder {
    private ChatSettingActivity target;

    private View viewIvBackImage;

    @UiThread
    public ChatSettingActivity_ViewBinding( final ChatSettingActivity target, View source ) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no iv_back_image, and the description string
        // names the member that needed it in that error.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "method 'onClick'");
        viewIvBackImage = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewIvBackImage.setOnClickListener(null);
        viewIvBackImage = null;
    }
}
