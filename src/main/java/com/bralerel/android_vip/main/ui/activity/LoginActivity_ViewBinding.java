/*
 * Binds LoginActivity's views and click handlers from a root view, in the style ButterKnife
 * generates. The constructor looks up each required view and casts it into the matching activity
 * field. Clickable views get a DebouncingOnClickListener that forwards to LoginActivity.onClick,
 * and those views are also kept here so unbind can detach their listeners. unbind may run once: it
 * nulls the activity fields and listener references, and a second call throws
 * IllegalStateException.
 */
package com.bralerel.android_vip.main.ui.activity;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  private View viewTvComfig;

  private View viewIvWxLogin;

  private View viewLlResultClear;

  private View viewIvLoginClose;

  private View viewRlGetCountryCode;

  private View viewActivityLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw if the id is missing from the layout or the view has the
    // wrong type, naming the field in the message.
    target.etLoginPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_login_phone_num, "field 'etLoginPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comfig, "field 'tvComfig' and method 'onClick'");
    target.tvComfig = Utils.castView(view, R.id.tv_comfig, "field 'tvComfig'", TextView.class);
    viewTvComfig = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // has finished handling the first, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onClick'");
    target.ivWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    viewIvWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvAreaCode, tvLoginSelected, llLoginHeadBg and llAllLoginView get no listener, so unbind
    // only has to clear their field references.
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.tvLoginSelected = Utils.findRequiredViewAsType(source, R.id.tv_login_selected, "field 'tvLoginSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'onClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    viewLlResultClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llLoginHeadBg = Utils.findRequiredViewAsType(source, R.id.rl_login_head_bg, "field 'llLoginHeadBg'", LinearLayout.class);
    target.llAllLoginView = Utils.findRequiredViewAsType(source, R.id.ll_all_login_view, "field 'llAllLoginView'", LinearLayout.class);
    // Found only for their click handler; no activity field receives these views.
    view = Utils.findRequiredView(source, R.id.iv_login_close, "method 'onClick'");
    viewIvLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_country_code, "method 'onClick'");
    viewRlGetCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login, "method 'onClick'");
    viewActivityLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails at the check above.
    this.target = null;

    target.etLoginPhoneNum = null;
    target.tvComfig = null;
    target.ivWxLogin = null;
    target.tvAreaCode = null;
    target.tvLoginSelected = null;
    target.llResultClear = null;
    target.llLoginHeadBg = null;
    target.llAllLoginView = null;

    // Listeners are removed because each anonymous listener captures target, and this keeps the
    // views from holding on to the activity.
    viewTvComfig.setOnClickListener(null);
    viewTvComfig = null;
    viewIvWxLogin.setOnClickListener(null);
    viewIvWxLogin = null;
    viewLlResultClear.setOnClickListener(null);
    viewLlResultClear = null;
    viewIvLoginClose.setOnClickListener(null);
    viewIvLoginClose = null;
    viewRlGetCountryCode.setOnClickListener(null);
    viewRlGetCountryCode = null;
    viewActivityLogin.setOnClickListener(null);
    viewActivityLogin = null;
  }
}
