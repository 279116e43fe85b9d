/*
 * Wires PhotoClipsPreviewActivity's annotated fields and click handler. The constructor looks up
 * each required view in the source, casts it into the target field and gives the back and more
 * views a debouncing listener that calls target.onClick. unbind reverses this once.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoClipsPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private PhotoClipsPreviewActivity target;

    /**
     * Kept so unbind can detach the listeners after the target fields are cleared.
     */
    private View backView;
    private View moreView;

    @UiThread
    public PhotoClipsPreviewActivity_ViewBinding(final PhotoClipsPreviewActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the given description if the layout lacks the view or it has the wrong type.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.ll_clips_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.ll_clips_back, "field 'mBack'", LinearLayout.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clips_more, "field 'mMore' and method 'onClick'");
        target.mMore = Utils.castView(view, R.id.iv_clips_more, "field 'mMore'", TextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoClipsPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.photoView = null;
        target.mBack = null;
        target.mMore = null;

        // Removing the listeners stops the views from holding a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
