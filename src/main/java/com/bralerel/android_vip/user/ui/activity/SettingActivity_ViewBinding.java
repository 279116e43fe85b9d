/*
 * Wires SettingActivity's fields and clicks to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it on the target. For the nine
 * clickable rows it also keeps the view and installs a listener that forwards to
 * SettingActivity.onClick. unbind reverses all of this, nulling every target field and detaching
 * every listener, and it may run only once per binding.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners after those fields are cleared.
   */
  private View rlAccountSafeView;
  private View rlMessageSettingView;
  private View rlClearCacheView;
  private View rlMsgView;
  private View rlFeedbackView;
  private View rlAboutView;
  private View tvLogoutView;
  private View ivBackImageView;
  private View rlLanguageView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_account_safe, "field 'rlAccountSafe' and method 'onClick'");
    target.rlAccountSafe = Utils.castView(view, R.id.rl_account_safe, "field 'rlAccountSafe'", RelativeLayout.class);
    rlAccountSafeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. Every row's
    // handler passes the clicked view to target.onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_setting, "field 'rlMessageSetting' and method 'onClick'");
    target.rlMessageSetting = Utils.castView(view, R.id.rl_message_setting, "field 'rlMessageSetting'", RelativeLayout.class);
    rlMessageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are assigned directly through findRequiredViewAsType and are
    // not kept in this class.
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    target.tvCachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tvCachesize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRightMsg = Utils.findRequiredViewAsType(source, R.id.iv_right_msg, "field 'ivRightMsg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg2'", TextView.class);
    target.titleMsg = Utils.findRequiredViewAsType(source, R.id.title_msg, "field 'titleMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onClick'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
    target.ivRightLanguage = Utils.findRequiredViewAsType(source, R.id.iv_right_language, "field 'ivRightLanguage'", ImageView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rlLanguage' and method 'onClick'");
    target.rlLanguage = Utils.castView(view, R.id.rl_language, "field 'rlLanguage'", RelativeLayout.class);
    rlLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked as spent even while the rest of the
    // teardown runs.
    this.target = null;

    target.rlAccountSafe = null;
    target.rlMessageSetting = null;
    target.ivRight1 = null;
    target.tvCachesize = null;
    target.rlClearCache = null;
    target.ivRightMsg = null;
    target.tvMsg = null;
    target.tvMsg2 = null;
    target.titleMsg = null;
    target.rlMsg = null;
    target.rlFeedback = null;
    target.ivRight3 = null;
    target.tvVersion = null;
    target.ivRedPoint = null;
    target.rlAbout = null;
    target.tvLogout = null;
    target.ivBackImage = null;
    target.titleRightBtn = null;
    target.ivRightLanguage = null;
    target.tvLanguage = null;
    target.rlLanguage = null;

    // Listeners are detached so the views stop holding callbacks into the activity, and then the
    // kept references are dropped.
    rlAccountSafeView.setOnClickListener(null);
    rlAccountSafeView = null;
    rlMessageSettingView.setOnClickListener(null);
    rlMessageSettingView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    rlLanguageView.setOnClickListener(null);
    rlLanguageView = null;
  }
}
