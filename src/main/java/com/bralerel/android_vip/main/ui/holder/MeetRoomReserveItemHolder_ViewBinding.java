/*
 * Butter Knife binding for MeetRoomReserveItemHolder. The constructor looks up ten views in the
 * source view and assigns each, cast to its declared type, to the matching holder field;
 * findRequiredViewAsType throws if an id is missing or the view has another type, naming the field
 * in its message. unbind nulls all ten fields and can run once per binding.
 */
package com.bralerel.android_vip.main.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.common.widget.timepicker.TimeDisplayView;

public class MeetRoomReserveItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it to null.
   */
  private MeetRoomReserveItemHolder target;

  @UiThread
  public MeetRoomReserveItemHolder_ViewBinding(MeetRoomReserveItemHolder target, View source) {
    this.target = target;

    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
    target.viewFengeLine = Utils.findRequiredViewAsType(source, R.id.view_fenge_line, "field 'viewFengeLine'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llReserve = Utils.findRequiredViewAsType(source, R.id.ll_reserve, "field 'llReserve'", LinearLayout.class);
    // The layout id equiments_group fills noScrollRecyclerView, which the holder's constructor
    // uses right after super(view), so the binding must be done by then.
    target.noScrollRecyclerView = Utils.findRequiredViewAsType(source, R.id.equiments_group, "field 'noScrollRecyclerView'", NoScrollRecyclerView.class);
    target.tvIdlePrice = Utils.findRequiredViewAsType(source, R.id.tv_idlePrice, "field 'tvIdlePrice'", MoneyTextView.class);
    target.meetRoomReserItemImage = Utils.findRequiredViewAsType(source, R.id.meet_room_reser_item_image, "field 'meetRoomReserItemImage'", BorderRadiusImageView.class);
    target.tvReserverRoomFloor = Utils.findRequiredViewAsType(source, R.id.tv_reserver_room_floor, "field 'tvReserverRoomFloor'", TextView.class);
    target.timeDisplay = Utils.findRequiredViewAsType(source, R.id.time_display, "field 'timeDisplay'", TimeDisplayView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetRoomReserveItemHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later unbind call fails at the check above.
    this.target = null;

    target.tvCapacity = null;
    target.viewFengeLine = null;
    target.tvName = null;
    target.llReserve = null;
    target.noScrollRecyclerView = null;
    target.tvIdlePrice = null;
    target.meetRoomReserItemImage = null;
    target.tvReserverRoomFloor = null;
    target.timeDisplay = null;
    target.tvSave = null;
  }
}
