/*
 * Binds the views of ChangeLanActivity's layout to its fields and routes clicks on the back
 * button, the right title and the three language rows to its single onClick. The constructor looks
 * up each view by id through ButterKnife's Utils, which throws if a required view is missing or
 * has the wrong type. It keeps the clickable views in fields so that unbind can detach their
 * listeners. unbind may run only once: it clears the activity's fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class ChangeLanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field also marks whether the bindings are already cleared.
   */
  private ChangeLanActivity target;

  /**
   * Each click-bound view is kept here because unbind must remove its listener after the target's
   * fields are gone.
   */
  private View viewBackImage;

  private View viewRightTitle;

  private View viewLanSys;

  private View viewLanZh;

  private View viewLanEn;

  @UiThread
  public ChangeLanActivity_ViewBinding(final ChangeLanActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // The debouncing listener ignores a click that comes right after another one. All five
    // listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no type check or cast is done.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.ivRemindSelected1 = Utils.findRequiredViewAsType(source, R.id.iv_remind_selected1, "field 'ivRemindSelected1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_lan_sys, "field 'rlLanSys' and method 'onClick'");
    target.rlLanSys = Utils.castView(view, R.id.rl_lan_sys, "field 'rlLanSys'", RelativeLayout.class);
    viewLanSys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRemindSelected2 = Utils.findRequiredViewAsType(source, R.id.iv_remind_selected2, "field 'ivRemindSelected2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_lan_zh, "field 'rlLanZh' and method 'onClick'");
    target.rlLanZh = Utils.castView(view, R.id.rl_lan_zh, "field 'rlLanZh'", RelativeLayout.class);
    viewLanZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRemindSelected3 = Utils.findRequiredViewAsType(source, R.id.iv_remind_selected3, "field 'ivRemindSelected3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_lan_en, "field 'rlLanEn' and method 'onClick'");
    target.rlLanEn = Utils.castView(view, R.id.rl_lan_en, "field 'rlLanEn'", RelativeLayout.class);
    viewLanEn = view;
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
    ChangeLanActivity target = this.target;
    // Checks and clears the target first, so a repeated call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.ivRemindSelected1 = null;
    target.rlLanSys = null;
    target.ivRemindSelected2 = null;
    target.rlLanZh = null;
    target.ivRemindSelected3 = null;
    target.rlLanEn = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewLanSys.setOnClickListener(null);
    viewLanSys = null;
    viewLanZh.setOnClickListener(null);
    viewLanZh = null;
    viewLanEn.setOnClickListener(null);
    viewLanEn = null;
  }
}
