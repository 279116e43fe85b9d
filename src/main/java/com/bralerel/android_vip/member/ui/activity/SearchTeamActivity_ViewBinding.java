/*
 * Binds SearchTeamActivity's seven view fields from its layout and routes clicks on the clear
 * button, the cancel view and the RecyclerView to the activity's onClick. The constructor looks up
 * each id under source and casts it. unbind nulls those fields and detaches the three listeners,
 * and it may be called only once.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class SearchTeamActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchTeamActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field is nulled; the next two
   * fields serve the same purpose.
   */
  private View llResultClearView;

  private View tvCancelSearchView;

  private View recyclerViewView;

  @UiThread
  public SearchTeamActivity_ViewBinding(final SearchTeamActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchTeam = Utils.findRequiredViewAsType(source, R.id.et_search_team, "field 'etSearchTeam'", EditText.class);
    target.ivResultClear = Utils.findRequiredViewAsType(source, R.id.iv_result_clear, "field 'ivResultClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'onClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    llResultClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle_search, "field 'tvCancleSearch' and method 'onClick'");
    target.tvCancleSearch = Utils.castView(view, R.id.tv_cancle_search, "field 'tvCancleSearch'", LinearLayout.class);
    tvCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView itself gets a click listener, which onClick uses to hide the keyboard.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onClick'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTeamActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchTeam = null;
    target.ivResultClear = null;
    target.llResultClear = null;
    target.ll1 = null;
    target.tvCancleSearch = null;
    target.recyclerView = null;
    target.multiStateView = null;

    // Detaching each listener drops the view's reference to the activity that the listener
    // captured.
    llResultClearView.setOnClickListener(null);
    llResultClearView = null;
    tvCancelSearchView.setOnClickListener(null);
    tvCancelSearchView = null;
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
  }
}
