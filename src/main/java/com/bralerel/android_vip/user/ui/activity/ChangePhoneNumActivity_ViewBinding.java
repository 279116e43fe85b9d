/*
 * Connects ChangePhoneNumActivity to its layout: the constructor looks up each view by id in the
 * source view, casts it into the activity's fields, and gives the six clickable views a listener
 * that forwards to the activity's single onClick. It keeps its own references to those clickable
 * views so unbind can detach their listeners. Unbind clears every activity field and listener and
 * may be called only once.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.CountDownTimerButton;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChangePhoneNumActivity target;

  private View ivBackImageView;

  private View countdownView1View;

  private View tvNextView;

  private View countdownView2View;

  private View tvSubmitView;

  private View rlGetCountryCodeView;

  @UiThread
  public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, then passes the view to
    // the shared onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field and no click handler are looked up and cast in a single call.
    target.phoneNum1 = Utils.findRequiredViewAsType(source, R.id.phone_num1, "field 'phoneNum1'", TextView.class);
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code1, "field 'etCode1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.countdownview1, "field 'countdownview1' and method 'onClick'");
    target.countdownview1 = Utils.castView(view, R.id.countdownview1, "field 'countdownview1'", CountDownTimerButton.class);
    countdownView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.phoneNum2 = Utils.findRequiredViewAsType(source, R.id.phone_num2, "field 'phoneNum2'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code2, "field 'etCode2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.countdownview2, "field 'countdownview2' and method 'onClick'");
    target.countdownview2 = Utils.castView(view, R.id.countdownview2, "field 'countdownview2'", CountDownTimerButton.class);
    countdownView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_get_country_code, "field 'rlGetCountryCode' and method 'onClick'");
    target.rlGetCountryCode = Utils.castView(view, R.id.rl_get_country_code, "field 'rlGetCountryCode'", RelativeLayout.class);
    rlGetCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumActivity target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.phoneNum1 = null;
    target.etCode1 = null;
    target.countdownview1 = null;
    target.tvNext = null;
    target.layout1 = null;
    target.phoneNum2 = null;
    target.etCode2 = null;
    target.countdownview2 = null;
    target.tvSubmit = null;
    target.layout2 = null;
    target.rlGetCountryCode = null;
    target.tvAreaCode = null;

    // Removing the listeners drops their reference to the activity, so the views no longer call
    // back into it.
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    countdownView1View.setOnClickListener(null);
    countdownView1View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    countdownView2View.setOnClickListener(null);
    countdownView2View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlGetCountryCodeView.setOnClickListener(null);
    rlGetCountryCodeView = null;
  }
}
