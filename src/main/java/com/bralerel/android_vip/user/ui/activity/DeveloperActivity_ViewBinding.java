/*
 * Butter Knife binder that links DeveloperActivity's annotated fields and click handler to the
 * views of its inflated layout. The constructor finds each required id in source, casts it to the
 * field's type and assigns it. For the three clickable ids, it also keeps the view and installs a
 * debouncing listener that forwards to target.onClick. unbind nulls the fields and detaches those
 * listeners, and throws if it is called a second time.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class DeveloperActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker for whether bindings are still live.
   */
  private DeveloperActivity target;

  /**
   * Kept only so unbind can detach the click listeners it installed.
   */
  private View rlAddressView;
  private View ivBackView;
  private View floatCheckboxView;

  @UiThread
  public DeveloperActivity_ViewBinding(final DeveloperActivity target, View source) {
    this.target = target;

    View view;
    target.developerButton = Utils.findRequiredViewAsType(source, R.id.developer_button, "field 'developerButton'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    // The description string is what Butter Knife reports if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only; no click listener is attached to this view.
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.float_checkbox, "field 'floatCheckbox' and method 'onClick'");
    target.floatCheckbox = Utils.castView(view, R.id.float_checkbox, "field 'floatCheckbox'", CheckBox.class);
    floatCheckboxView = view;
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
    DeveloperActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.developerButton = null;
    target.tvAddressName = null;
    target.rlAddress = null;
    target.ivBackImage = null;
    target.titleRightBtn = null;
    target.floatCheckbox = null;

    // Clearing the listeners stops the views from holding references to the activity after unbind.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    floatCheckboxView.setOnClickListener(null);
    floatCheckboxView = null;
  }
}
