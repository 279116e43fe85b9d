/*
 * Wires AccountSecurityActivity's views to its fields and routes clicks on the phone row, back
 * button and WeChat row to its onClick. The constructor looks up each view by id, failing if one
 * is absent or of the wrong type, and keeps the three clickable views so unbind can detach their
 * listeners. unbind nulls the target's fields and listeners and may be called only once.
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

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners set in the constructor.
   */
  private View rlPhoneNumView;
  private View ivBackImageView;
  private View rlWeixinView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // findRequiredView checks presence and castView then checks the RelativeLayout type, each
    // naming the field and method in its error.
    view = Utils.findRequiredView(source, R.id.rl_phone_num, "field 'rlPhoneNum' and method 'onClick'");
    target.rlPhoneNum = Utils.castView(view, R.id.rl_phone_num, "field 'rlPhoneNum'", RelativeLayout.class);
    rlPhoneNumView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
    // double tap yields one onClick call, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button and the WeChat row below follow the same pattern, all feeding the single
    // onClick method.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onClick'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    rlWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Target is nulled right after this check, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight1 = null;
    target.tvPhoneNum = null;
    target.rlPhoneNum = null;
    target.ivBackImage = null;
    target.iv1 = null;
    target.iv2 = null;
    target.ivRight2 = null;
    target.tvWeixin = null;
    target.rlWeixin = null;
    target.titleRightBtn = null;

    // Removing the listeners drops the views' references to the activity.
    rlPhoneNumView.setOnClickListener(null);
    rlPhoneNumView = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
  }
}
