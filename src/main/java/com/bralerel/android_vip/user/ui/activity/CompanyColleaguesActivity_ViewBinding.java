/*
 * Connects the colleagues screen's layout to CompanyColleaguesActivity. The constructor looks up
 * each view by id in source and stores it in the activity's matching field. Six of these views
 * also get a click listener that forwards every click to target.onClick, which must tell them
 * apart by view id. Those six views are also kept in this object's own fields so unbind can detach
 * their listeners later. unbind clears the activity's fields and the listeners, and calling it a
 * second time throws.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.sidebar.WaveSideBarView;

public class CompanyColleaguesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private CompanyColleaguesActivity target;

  /**
   * The clickable views are kept here only so unbind can remove the listeners set in the
   * constructor; the activity's own fields are cleared separately.
   */
  private View viewBackImage;

  private View viewCenterTitle;

  private View viewSwitch;

  private View viewSearchColleague;

  private View viewResultClear;

  private View viewSearchBg;

  /**
   * Each required lookup throws IllegalStateException if the id is missing from source, and the
   * cast variants also throw if the view has a different class. The quoted description names the
   * field and method in that error message. So a layout change that drops or retypes one of these
   * ids fails here at bind time, not later when the field is used.
   */
  @UiThread
  public CompanyColleaguesActivity_ViewBinding(final CompanyColleaguesActivity target,
                                               View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a burst
    // of taps reaches doClick and the activity's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBottomArrows = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrows, "field 'ivBottomArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_center_title, "field 'btnCenterTitle' and method 'onClick'");
    target.btnCenterTitle = Utils.castView(view, R.id.btn_center_title, "field 'btnCenterTitle'", RelativeLayout.class);
    viewCenterTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this id;
    // the same holds for divTabBar, switchViewClick and vSearchBg.
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.switch_view_click, "field 'switchViewClick' and method 'onClick'");
    target.switchViewClick = view;
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvTeamSwitch = Utils.findRequiredViewAsType(source, R.id.rv_team_switch, "field 'rvTeamSwitch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search_colleague, "field 'etSearchColleague' and method 'onClick'");
    target.etSearchColleague = Utils.castView(view, R.id.et_search_colleague, "field 'etSearchColleague'", EditText.class);
    viewSearchColleague = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivResultClear = Utils.findRequiredViewAsType(source, R.id.iv_result_clear, "field 'ivResultClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'onClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    viewResultClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_mine_colleagues, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBarView = Utils.findRequiredViewAsType(source, R.id.side_view, "field 'mSideBarView'", WaveSideBarView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.v_search_bg, "field 'vSearchBg' and method 'onClick'");
    target.vSearchBg = view;
    viewSearchBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'searchRecyclerview'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", RelativeLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyColleaguesActivity target = this.target;
    // Guards against a second call: target is nulled just below, so calling unbind again throws
    // instead of touching views that were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding drops its own reference to the activity before clearing the activity's view
    // fields.
    this.target = null;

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
    target.etSearchColleague = null;
    target.ivResultClear = null;
    target.llResultClear = null;
    target.mRecyclerView = null;
    target.mSideBarView = null;
    target.layout1 = null;
    target.vSearchBg = null;
    target.searchRecyclerview = null;
    target.llEmpty = null;
    target.layout2 = null;
    target.multiStateView = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable. The fields are then nulled for the same reason.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewCenterTitle.setOnClickListener(null);
    viewCenterTitle = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewSearchColleague.setOnClickListener(null);
    viewSearchColleague = null;
    viewResultClear.setOnClickListener(null);
    viewResultClear = null;
    viewSearchBg.setOnClickListener(null);
    viewSearchBg = null;
  }
}
