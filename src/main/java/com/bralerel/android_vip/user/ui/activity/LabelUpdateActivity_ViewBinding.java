/*
 * Binds a LabelUpdateActivity's layout views into its fields and sends clicks on two of them to
 * its onClick, then undoes all of it in unbind. The constructor looks up each required view in
 * source by id and casts it where a type is needed. It keeps the two clickable views in fields so
 * unbind can remove their listeners. unbind may run only once per binding; a second call throws.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class LabelUpdateActivity_ViewBinding implements Unbinder {
  private LabelUpdateActivity target;

  /**
   * Kept only so unbind can detach the click listener the constructor set on this view.
   */
  private View rlAbbBtnView;

  private View ivBackImageView;

  @UiThread
  public LabelUpdateActivity_ViewBinding(final LabelUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", EditText.class);
    // One lookup serves both the field and the click route, so the id must resolve to a view
    // castable to ImageButton.
    view = Utils.findRequiredView(source, R.id.rl_abb_btn, "field 'rlAbbBtn' and method 'onClick'");
    target.rlAbbBtn = Utils.castView(view, R.id.rl_abb_btn, "field 'rlAbbBtn'", ImageButton.class);
    rlAbbBtnView = view;
    // The debouncing listener forwards a click to target.onClick, where the view id tells which
    // control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvLable = Utils.findRequiredViewAsType(source, R.id.rv_lable, "field 'rvLable'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelUpdateActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLabel = null;
    target.rlAbbBtn = null;
    target.rvLable = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    rlAbbBtnView.setOnClickListener(null);
    rlAbbBtnView = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
  }
}
