/*
 * Binds the one-field edit screen's views into CompanyContactsCommonActivity, looking up each by
 * id in source and storing it in the activity's field. The back image and the right title each get
 * a click listener that forwards to target.onClick. Both are also kept here so unbind can remove
 * those listeners. unbind then clears every bound field and throws if it is called a second time.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class CompanyContactsCommonActivity_ViewBinding implements Unbinder {
  private CompanyContactsCommonActivity target;

  private View viewBackImage;

  private View viewRightTitle;

  @UiThread
  public CompanyContactsCommonActivity_ViewBinding(final CompanyContactsCommonActivity target,
                                                   View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, and the typed lookups also throw if the view has a
    // different class. So the layout must contain all six ids with matching view types.
    target.etChangeUserJob = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChangeUserJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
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
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // divTabBar is taken as a plain View, with no type check.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so the fields can still be cleared after this.target is set
    // to null below.
    CompanyContactsCommonActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target here makes any later unbind call hit the exception above.
    this.target = null;

    target.etChangeUserJob = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tv_message = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    // Detaching the listeners releases the anonymous classes that hold the activity. The view
    // fields are then cleared as well.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
