/*
 * Fills PhotoViewsActivity's pager and counter fields from the inflated layout;
 * findRequiredViewAsType fails at once if an id is missing or has the wrong type. unbind nulls
 * both fields again.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class PhotoViewsActivity_ViewBinding implements Unbinder {
    private PhotoViewsActivity target;

    @UiThread
    public PhotoViewsActivity_ViewBinding(PhotoViewsActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", HackyViewPager.class);
        target.mPhotoCount = Utils.findRequiredViewAsType(source, R.id.phone_count, "field 'mPhotoCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewPager = null;
        target.mPhotoCount = null;

    }
}
