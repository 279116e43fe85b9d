/*
 * Binds the reserve-room screen's views into a ReserveRoomActivity and detaches them again. The
 * constructor looks up each required view in the source hierarchy and assigns it to a field on the
 * activity. For seven of these views it also installs a debounced click listener that forwards to
 * the activity's single onClick(View). Those seven views are kept in fields here as well, so that
 * unbind can strip their listeners later. unbind may be called only once; it nulls every activity
 * field it set and then clears the listeners.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;

public class ReserveRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses the
   * null to detect a second call.
   */
  private ReserveRoomActivity target;

  /**
   * This and the six fields below hold the clickable views themselves, apart from the activity's
   * fields, so unbind can still reach them to remove listeners after the activity's fields are
   * cleared.
   */
  private View viewIbClose;

  private View viewRlNotification;

  private View viewRlNoPayBillNotification;

  private View viewIvBackImage;

  private View viewRlCenterTitle;

  private View viewTvRightTitle;

  private View viewBtnCalendar;

  /**
   * Must run on the main thread once the layout exists. Each lookup throws an exception naming the
   * field if the id is missing from source or the view has the wrong class, so a layout change
   * that drops or retypes one of these ids breaks the screen at bind time rather than later.
   */
  @UiThread
  public ReserveRoomActivity_ViewBinding(final ReserveRoomActivity target, View source) {
    this.target = target;

    View view;
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_indicator, "field 'dateRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance gets both the field assignment and the listener. The description string names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClick'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    viewIbClose = view;
    // Every listener forwards to the same target.onClick, so that method has to tell the seven
    // sources apart by view id. The debouncing base class swallows a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notification, "field 'rlNotification' and method 'onClick'");
    target.rlNotification = Utils.castView(view, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
    viewRlNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.notificationContent = Utils.findRequiredViewAsType(source, R.id.notification_content, "field 'notificationContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_pay_bill_notification, "field 'rlNoPayBillNotification' and method 'onClick'");
    target.rlNoPayBillNotification = Utils.castView(view, R.id.rl_no_pay_bill_notification, "field 'rlNoPayBillNotification'", RelativeLayout.class);
    viewRlNoPayBillNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    // Bound as a LinearLayout; if the layout declares another type for this id, the cast fails at
    // bind time.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    // vPoint1 and divTabBar are kept as plain View with no cast, so any view type is accepted for
    // them.
    target.vPoint1 = Utils.findRequiredView(source, R.id.v_point1, "field 'vPoint1'");
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_center_title, "field 'rlCenterTitle' and method 'onClick'");
    target.rlCenterTitle = Utils.castView(view, R.id.rl_center_title, "field 'rlCenterTitle'", RelativeLayout.class);
    viewRlCenterTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_calendar, "field 'btnCalendar' and method 'onClick'");
    target.btnCalendar = Utils.castView(view, R.id.btn_calendar, "field 'btnCalendar'", ImageButton.class);
    viewBtnCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveRoomActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because the target reference has
    // already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call is reported as already cleared even if a
    // step below throws.
    this.target = null;

    target.dateRecyclerView = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.ibClose = null;
    target.rlNotification = null;
    target.notificationContent = null;
    target.rlNoPayBillNotification = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.rl1 = null;
    target.vPoint1 = null;
    target.iv1 = null;
    target.rl2 = null;
    target.rlCenterTitle = null;
    target.tvRightTitle = null;
    target.ivRightTitle = null;
    target.btnCalendar = null;
    target.divTabBar = null;

    // The listeners are anonymous classes that captured the activity. Leaving them on the views
    // would keep the activity reachable through its own view tree after unbinding.
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewRlNotification.setOnClickListener(null);
    viewRlNotification = null;
    viewRlNoPayBillNotification.setOnClickListener(null);
    viewRlNoPayBillNotification = null;
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewRlCenterTitle.setOnClickListener(null);
    viewRlCenterTitle = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewBtnCalendar.setOnClickListener(null);
    viewBtnCalendar = null;
  }
}
