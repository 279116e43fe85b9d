/*
 * Wires a MyBillsListActivity to the views in its inflated layout using ButterKnife's helpers, and
 * later undoes that wiring. The constructor looks up each required id under the given source view,
 * casts it to the field's declared type and stores it on the activity. It then attaches debounced
 * click listeners to three views, and all three forward to the activity's single onClick. Those
 * three views are also kept here so unbind can detach their listeners. unbind may be called only
 * once, after which all the activity's view fields are null.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;

public class MyBillsListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already released.
   */
  private MyBillsListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back-image view after the
   * activity's own field has been nulled.
   */
  private View backImageView;

  private View centerTitleView;

  private View switchClickView;

  /**
   * Must run on the UI thread, after the layout containing every listed id is under source. If an
   * id is missing or has the wrong type, the lookup throws, and the quoted description names the
   * field.
   */
  @UiThread
  public MyBillsListActivity_ViewBinding(final MyBillsListActivity target, View source) {
    this.target = target;

    View view;
    target.defText1 = Utils.findRequiredViewAsType(source, R.id.def_text_1, "field 'defText1'", TextView.class);
    target.norv1 = Utils.findRequiredViewAsType(source, R.id.norv_1, "field 'norv1'", NoScrollRecyclerView.class);
    target.llUnpaidBills = Utils.findRequiredViewAsType(source, R.id.ll_unpaid_bills, "field 'llUnpaidBills'", LinearLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.llYes = Utils.findRequiredViewAsType(source, R.id.ll_yes, "field 'llYes'", LinearLayout.class);
    target.defText2 = Utils.findRequiredViewAsType(source, R.id.def_text_2, "field 'defText2'", TextView.class);
    target.norv2 = Utils.findRequiredViewAsType(source, R.id.norv_2, "field 'norv2'", NoScrollRecyclerView.class);
    target.llUnsettledBills = Utils.findRequiredViewAsType(source, R.id.ll_unsettled_bills, "field 'llUnsettledBills'", LinearLayout.class);
    target.defText3 = Utils.findRequiredViewAsType(source, R.id.def_text_3, "field 'defText3'", TextView.class);
    target.norv3 = Utils.findRequiredViewAsType(source, R.id.norv_3, "field 'norv3'", NoScrollRecyclerView.class);
    target.llPaidBills = Utils.findRequiredViewAsType(source, R.id.ll_paid_bills, "field 'llPaidBills'", LinearLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SuperSwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // The raw view is fetched before casting because the same instance is stored on the activity,
    // kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled. The clicked view is passed through so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBottomArrows = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrows, "field 'ivBottomArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_center_title, "field 'btnCenterTitle' and method 'onClick'");
    target.btnCenterTitle = Utils.castView(view, R.id.btn_center_title, "field 'btnCenterTitle'", RelativeLayout.class);
    centerTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // The activity's field is a plain View, so no cast is needed.
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    // Stored uncast, since the activity's field for it is a plain View.
    view = Utils.findRequiredView(source, R.id.switch_view_click, "field 'switchViewClick' and method 'onClick'");
    target.switchViewClick = view;
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvTeamSwitch = Utils.findRequiredViewAsType(source, R.id.rv_team_switch, "field 'rvTeamSwitch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first makes a second call fail fast instead of
    // clearing fields on an already released activity.
    MyBillsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the view tree be collected even while the activity object
    // lives on.
    target.defText1 = null;
    target.norv1 = null;
    target.llUnpaidBills = null;
    target.animationView = null;
    target.llYes = null;
    target.defText2 = null;
    target.norv2 = null;
    target.llUnsettledBills = null;
    target.defText3 = null;
    target.norv3 = null;
    target.llPaidBills = null;
    target.svContainer = null;
    target.swipeRefresh = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.tvTitleName = null;
    target.ivBottomArrows = null;
    target.btnCenterTitle = null;
    target.tvRightTitle = null;
    target.vCenter = null;
    target.ivRightTitle = null;
    target.divTabBar = null;
    target.switchViewClick = null;
    target.rvTeamSwitch = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    backImageView.setOnClickListener(null);
    backImageView = null;
    centerTitleView.setOnClickListener(null);
    centerTitleView = null;
    switchClickView.setOnClickListener(null);
    switchClickView = null;
  }
}
