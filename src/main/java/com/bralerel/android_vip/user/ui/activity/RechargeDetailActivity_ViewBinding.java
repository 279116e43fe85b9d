/*
 * Butter Knife binding for RechargeDetailActivity: the constructor fills each of the activity's
 * seventeen bound view fields from the inflated layout. Only the back view gets a click listener,
 * and it forwards clicks to the activity's onClick. unbind clears all those fields, then detaches
 * that one listener, and it may be called only once.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private RechargeDetailActivity target;

  /**
   * Kept so unbind can clear the back view's listener after the activity field has been nulled.
   */
  private View viewIvBackImage;

  @UiThread
  public RechargeDetailActivity_ViewBinding(final RechargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is first looked up untyped, so the same View can get the listener and be
    // stored here; it is then cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // Clicks are filtered by DebouncingOnClickListener and then passed on, so
    // RechargeDetailActivity.onClick receives the view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views have no listeners, so each is found and cast in one step; a missing id
    // or a wrong type makes the lookup throw with the quoted field name.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
    target.tvWayDesc = Utils.findRequiredViewAsType(source, R.id.tv_way_desc, "field 'tvWayDesc'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // A repeat call throws rather than clearing a binding that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.titleBar = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvStatus = null;
    target.tvMoneyDesc = null;
    target.tvWayDesc = null;
    target.tvTimeDesc = null;
    target.tvOrderDesc = null;
    target.tvMoney = null;
    target.tvWay = null;
    target.tvTime = null;
    target.tvOrder = null;
    target.tvQuestion = null;

    // Uses the saved view, because target.ivBackImage was nulled above.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
