/*
 * Fills ViewPagerPhotoViewsActivity's four view fields and sends clicks on the delete view to
 * target.onClick through a DebouncingOnClickListener, which drops repeated clicks that come in
 * quick succession. The delete view is kept in deleteView so that unbind can detach its listener;
 * unbind then clears every field and throws if it is called a second time.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class ViewPagerPhotoViewsActivity_ViewBinding implements Unbinder {
    private ViewPagerPhotoViewsActivity target;

    private View deleteView;

    @UiThread
    public ViewPagerPhotoViewsActivity_ViewBinding(ViewPagerPhotoViewsActivity target, View source) {
        this.target = target;

        View view;
        target.tvViewBack = Utils.findRequiredViewAsType(source, R.id.tv_view_back, "field 'tvViewBack'", TextView.class);
        target.textViewTips = Utils.findRequiredViewAsType(source, R.id.textview_pager_tips, "field 'textViewTips'", TextView.class);
        // Looked up once as a plain View because the same view both fills tvViewDelete and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.tv_view_delete, "field 'tvViewDelete' and method 'onClick'");
        target.tvViewDelete = Utils.castView(view, R.id.tv_view_delete, "field 'tvViewDelete'", TextView.class);
        deleteView = view;
        // Each click is passed on to the activity's onClick, which checks the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.hackyViewPager = Utils.findRequiredViewAsType(source, R.id.hacky_ViewPager, "field 'hackyViewPager'", HackyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPagerPhotoViewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvViewBack = null;
        target.textViewTips = null;
        target.tvViewDelete = null;
        target.hackyViewPager = null;

        // Detaching the listener drops the anonymous class's hold on target together with the
        // field references.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
