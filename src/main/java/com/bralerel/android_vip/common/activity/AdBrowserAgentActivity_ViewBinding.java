/*
 * Binds AdBrowserAgentActivity's view fields to views found under a source view and sends clicks
 * on the two back views and the share view to its onClick. The constructor looks up each view by
 * id, casts it to the field's type and attaches a debouncing click listener. unbind reverses this
 * once, nulling the fields and detaching the listeners.
 */
package com.bralerel.android_vip.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class AdBrowserAgentActivity_ViewBinding implements Unbinder {
  private AdBrowserAgentActivity target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the activity's
   * fields are cleared.
   */
  private View ivBackImageView;
  private View llBackWhiteImageView;
  private View llRightShareView;

  @UiThread
  public AdBrowserAgentActivity_ViewBinding(AdBrowserAgentActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type; the quoted field name goes into
    // that error message.
    target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    // Debouncing ignores a second click that arrives before the first has finished dispatching, so
    // onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back_white_image, "field 'llBackWhiteImage' and method 'onClick'");
    target.llBackWhiteImage = Utils.castView(view, R.id.ll_back_white_image, "field 'llBackWhiteImage'", LinearLayout.class);
    llBackWhiteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_share, "field 'll_right_share' and method 'onClick'");
    target.ll_right_share = Utils.castView(view, R.id.ll_right_share, "field 'll_right_share'", LinearLayout.class);
    llRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdBrowserAgentActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so the bindings count as
    // released from this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWebview = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.llContent = null;
    target.llBackWhiteImage = null;
    target.ll_right_share = null;

    // Detaching the listeners drops their references to the activity so a view that outlives it
    // does not keep it reachable.
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    llBackWhiteImageView.setOnClickListener(null);
    llBackWhiteImageView = null;
    llRightShareView.setOnClickListener(null);
    llRightShareView = null;
  }
}
