/*
 * Butter Knife binding for CmtGuideItemHolder: the constructor finds rl_bg and tv_lable_name in
 * the source view and assigns them to the holder's fields, throwing if either is missing or of
 * another type; unbind nulls them again.
 */
package com.bralerel.android_vip.main.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class CmtGuideItemHolder_ViewBinding implements Unbinder {
  private CmtGuideItemHolder target;

  @UiThread
  public CmtGuideItemHolder_ViewBinding(CmtGuideItemHolder target, View source) {
    this.target = target;

    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.tvLableName = Utils.findRequiredViewAsType(source, R.id.tv_lable_name, "field 'tvLableName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmtGuideItemHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bg = null;
    target.tvLableName = null;
  }
}
