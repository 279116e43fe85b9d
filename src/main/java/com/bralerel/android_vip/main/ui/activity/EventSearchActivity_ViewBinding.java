/*
 * Binds the activity's annotated fields to views found in the source view and sends clicks on four
 * of them to the activity's Onclick. Each lookup throws if its id is missing, and the quoted text
 * names the field in that error. The four clickable views are kept so that unbind can remove their
 * listeners. unbind nulls every bound field on the target and can succeed only once.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.bralerel.android_vip.common.SearchListView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;

public class EventSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, where it also serves as the marker that bindings were already cleared.
   */
  private EventSearchActivity target;

  /**
   * These four views are held only so that unbind can detach their click listeners.
   */
  private View clearEditTextView;
  private View searchOrOkView;
  private View aboveViewView;
  private View deleteHistoryView;

  @UiThread
  public EventSearchActivity_ViewBinding(final EventSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, so a layout without this view fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.iv_clear_edit_text, "field 'ivClearEditText' and method 'Onclick'");
    target.ivClearEditText = Utils.castView(view, R.id.iv_clear_edit_text, "field 'ivClearEditText'", ImageView.class);
    clearEditTextView = view;
    // A debouncing listener drops repeated taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_or_ok, "field 'tvSearchOrOk' and method 'Onclick'");
    target.tvSearchOrOk = Utils.castView(view, R.id.tv_search_or_ok, "field 'tvSearchOrOk'", TextView.class);
    searchOrOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Finds the view and casts it to the field's type in one step.
    target.loadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'loadMoreRecyclerView'", LoadMoreRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.ivDeleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", SearchListView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.above_view, "field 'aboveView' and method 'Onclick'");
    // The field is a plain View, so no cast is needed.
    target.aboveView = view;
    aboveViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_history, "field 'rlDeleteHistory' and method 'Onclick'");
    target.rlDeleteHistory = Utils.castView(view, R.id.rl_delete_history, "field 'rlDeleteHistory'", RelativeLayout.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.eventListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.event_list_swipe_refresh, "field 'eventListSwipeRefresh'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventSearchActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearEditText = null;
    target.tvSearchOrOk = null;
    target.loadMoreRecyclerView = null;
    target.multiStateView = null;
    target.ivDeleteHistory = null;
    target.rvHistory = null;
    target.llHistory = null;
    target.ivLine = null;
    target.etContent = null;
    target.aboveView = null;
    target.rlDeleteHistory = null;
    target.eventListSwipeRefresh = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    clearEditTextView.setOnClickListener(null);
    clearEditTextView = null;
    searchOrOkView.setOnClickListener(null);
    searchOrOkView = null;
    aboveViewView.setOnClickListener(null);
    aboveViewView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
