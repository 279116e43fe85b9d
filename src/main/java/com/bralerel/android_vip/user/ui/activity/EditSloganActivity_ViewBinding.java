/*
 * Butter Knife binder for EditSloganActivity. The constructor finds each required view in source,
 * casts it to its field's type and assigns it. For the back button, the confirm title and the
 * clear container, it keeps the view and attaches a debouncing listener that forwards to
 * target.onClick. unbind nulls all eight fields and detaches those three listeners, and throws if
 * the bindings were already cleared.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class EditSloganActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means bindings are already cleared.
   */
  private EditSloganActivity target;

  /**
   * Kept only so unbind can remove the listeners attached below.
   */
  private View ivBackView;
  private View tvRightTitleView;
  private View llResultClearView;

  @UiThread
  public EditSloganActivity_ViewBinding(final EditSloganActivity target, View source) {
    this.target = target;

    View view;
    // The layout id et_change_name is bound to the etSlogan field.
    target.etSlogan = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etSlogan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackView = view;
    // Debounced so a quick double tap on back does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    // This listener delivers confirm taps to onClick; the watcher's setClickable(false) blocks
    // them while the field is empty.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'onClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    llResultClearView = view;
    // Taps on the clear container reach onClick, which empties the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The clear icon has no listener of its own; clicks are handled by its container
    // ll_result_clear.
    target.ivResultClear = Utils.findRequiredViewAsType(source, R.id.iv_result_clear, "field 'ivResultClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSloganActivity target = this.target;
    // Guards against a second unbind touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSlogan = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tv_message = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.llResultClear = null;
    target.ivResultClear = null;

    // Detaching the listeners drops the views' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    llResultClearView.setOnClickListener(null);
    llResultClearView = null;
  }
}
