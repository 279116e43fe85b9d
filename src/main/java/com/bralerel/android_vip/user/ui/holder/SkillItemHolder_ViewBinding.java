/*
 * Looks up the skill label TextView and the remove ImageButton by id for SkillItemHolder, throwing
 * if either is missing or of another class. unbind nulls both fields again.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class SkillItemHolder_ViewBinding implements Unbinder {
  private SkillItemHolder target;

  @UiThread
  public SkillItemHolder_ViewBinding(SkillItemHolder target, View source) {
    this.target = target;

    target.tvLableName = Utils.findRequiredViewAsType(source, R.id.tv_lable_name, "field 'tvLableName'", TextView.class);
    target.rlRemoveBtn = Utils.findRequiredViewAsType(source, R.id.rl_remove_btn, "field 'rlRemoveBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillItemHolder target = this.target;
    // The binding can be cleared once; calling unbind again after target has been nulled throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLableName = null;
    target.rlRemoveBtn = null;
  }
}
