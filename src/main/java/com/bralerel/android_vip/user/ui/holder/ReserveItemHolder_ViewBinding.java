/*
 * Assigns each of ReserveItemHolder's annotated view fields from the row's root view in the
 * constructor, and nulls them all in unbind. No click listeners are attached, so unbinding only
 * drops view references. A second unbind call throws IllegalStateException.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class ReserveItemHolder_ViewBinding implements Unbinder {
  private ReserveItemHolder target;

  @UiThread
  public ReserveItemHolder_ViewBinding(ReserveItemHolder target, View source) {
    this.target = target;

    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field tvRoom is bound to the id tv_meeting_room.
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_meeting_room, "field 'tvRoom'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.rlRenewFlag = Utils.findRequiredViewAsType(source, R.id.rl_renew_flag, "field 'rlRenewFlag'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status = null;
    target.ivAvatar = null;
    target.ivAddress = null;
    target.tvToday = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvTime = null;
    target.tvRoom = null;
    target.tvPerson = null;
    target.rlRenewFlag = null;
  }
}
