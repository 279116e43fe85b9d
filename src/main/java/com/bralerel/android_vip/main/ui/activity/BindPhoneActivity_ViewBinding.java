/*
 * Connects the BindPhoneActivity layout to the activity's fields and sends clicks on five of them,
 * including the root layout, to the activity's onClick, which acts according to the view's id. The
 * constructor finds each view by id and casts it to the field's type. It keeps the clickable views
 * in its own fields so unbind can remove their listeners. unbind nulls every bound field and
 * throws if it is called a second time.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which marks the bindings as cleared.
   */
  private BindPhoneActivity target;

  /**
   * Kept alongside target.rlGetCountryCode so its click listener can be detached in unbind; the
   * following view fields serve the same role.
   */
  private View viewRlGetCountryCode;

  private View viewLlResultClear;

  private View viewTvComfig;

  private View viewIvLoginClose;

  private View viewActivityLogin;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and fails naming the field if the id is missing
    // or the type differs.
    target.rlLoginHeadBg = Utils.findRequiredViewAsType(source, R.id.rl_login_head_bg, "field 'rlLoginHeadBg'", LinearLayout.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    // Views that also take clicks are found first and cast separately, because the uncast view is
    // what gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_get_country_code, "field 'rlGetCountryCode' and method 'onClick'");
    target.rlGetCountryCode = Utils.castView(view, R.id.rl_get_country_code, "field 'rlGetCountryCode'", RelativeLayout.class);
    viewRlGetCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_login_phone_num, "field 'etLoginPhoneNum'", EditText.class);
    target.ivResultClear = Utils.findRequiredViewAsType(source, R.id.iv_result_clear, "field 'ivResultClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'onClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    viewLlResultClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfig, "field 'tvComfig' and method 'onClick'");
    target.tvComfig = Utils.castView(view, R.id.tv_comfig, "field 'tvComfig'", TextView.class);
    viewTvComfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllLoginView = Utils.findRequiredViewAsType(source, R.id.ll_all_login_view, "field 'llAllLoginView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'onClick'");
    target.ivLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'ivLoginClose'", ImageButton.class);
    viewIvLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound too, so taps outside the form reach onClick.
    view = Utils.findRequiredView(source, R.id.activity_login, "field 'activityLogin' and method 'onClick'");
    target.activityLogin = Utils.castView(view, R.id.activity_login, "field 'activityLogin'", RelativeLayout.class);
    viewActivityLogin = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind fails here instead of touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoginHeadBg = null;
    target.tvAreaCode = null;
    target.rlGetCountryCode = null;
    target.etLoginPhoneNum = null;
    target.ivResultClear = null;
    target.llResultClear = null;
    target.tvComfig = null;
    target.llAllLoginView = null;
    target.ivLoginClose = null;
    target.activityLogin = null;

    // Detaching the listeners stops the views from holding the activity through the listener
    // objects.
    viewRlGetCountryCode.setOnClickListener(null);
    viewRlGetCountryCode = null;
    viewLlResultClear.setOnClickListener(null);
    viewLlResultClear = null;
    viewTvComfig.setOnClickListener(null);
    viewTvComfig = null;
    viewIvLoginClose.setOnClickListener(null);
    viewIvLoginClose = null;
    viewActivityLogin.setOnClickListener(null);
    viewActivityLogin = null;
  }
}
