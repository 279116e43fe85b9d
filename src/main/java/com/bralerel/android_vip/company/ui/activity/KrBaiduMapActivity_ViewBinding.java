/*
 * Finds the map screen's views under a root view and stores them in fields of a
 * KrBaiduMapActivity, routing clicks on the back control to its onClick method. The constructor
 * does all the binding at once, and unbind clears those fields and the listener; unbind may run
 * only once per binding.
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

public class KrBaiduMapActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that call can null the activity's fields; once it is null, the binding
   * counts as cleared.
   */
  private KrBaiduMapActivity target;

  /**
   * The back view is kept here as well, because unbind nulls the activity's field before it
   * removes the listener.
   */
  private View viewIvBackImage;

  @UiThread
  public KrBaiduMapActivity_ViewBinding(final KrBaiduMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'baiduMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KrBaiduMapActivity target = this.target;
    // A second unbind fails here rather than acting on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.baiduMapView = null;

    // Removing the listener drops the anonymous class that captures target, so the view stops
    // holding the activity.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
