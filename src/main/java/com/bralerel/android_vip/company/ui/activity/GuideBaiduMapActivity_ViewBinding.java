/*
 * Fills the annotated view fields of GuideBaiduMapActivity from the inflated layout and routes
 * back-button clicks to its onClick. Construction sets all five fields and throws if a required
 * view is missing or has the wrong type. unbind clears the fields and the click listener; the
 * target reference is set to null first, so a second unbind throws.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.bralerel.android_vip.R;

public class GuideBaiduMapActivity_ViewBinding implements Unbinder {
    private GuideBaiduMapActivity target;

    private View viewIvBackImage;

    @UiThread
    public GuideBaiduMapActivity_ViewBinding( final GuideBaiduMapActivity target,
                                              View source ) {
        this.target = target;

        View view;
        // One lookup serves both the ivBackImage field and the click handler; castView throws if
        // that view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'",
                LinearLayout.class);
        // The view is kept separately so unbind can remove its listener even after the target's
        // field has been set to null.
        viewIvBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onClick(clicked);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name,
                "field 'titleName'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title,
                "field 'tvRightTitle'", TextView.class);
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
        // initData and the lifecycle overrides call into baiduMapView, so they depend on this
        // field having been set here.
        target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'baiduMapView'",
                MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local variable so its fields can still be cleared after
        // this.target is set to null.
        GuideBaiduMapActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBackImage = null;
        target.titleName = null;
        target.tvRightTitle = null;
        target.divTabBar = null;
        target.baiduMapView = null;

        // Removing the listener stops a click that arrives after unbind from reaching the
        // activity.
        viewIvBackImage.setOnClickListener(null);
        viewIvBackImage = null;
    }
}
