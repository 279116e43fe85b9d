/*
 * Binds the views of the CompanyFragment layout into the fragment's fields and routes taps on the
 * title to the fragment's onClick, then undoes all of it in unbind. Each lookup is required, so a
 * missing id or a wrong view type fails inside the constructor with a message naming the field.
 * unbind can run only once, because a second call finds target null and throws.
 */
package com.bralerel.android_vip.company.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;

public class CompanyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; set to null in unbind.
   */
  private CompanyFragment target;

  /**
   * Held here so unbind can still detach the click listener after the fragment's titleName field
   * has been cleared.
   */
  private View titleNameView;

  @UiThread
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onClick'");
    target.titleName = Utils.castView(view, R.id.title_name, "field 'titleName'", TextView.class);
    titleNameView = view;
    // ButterKnife's debouncing listener forwards the tap to target.onClick and ignores repeat taps
    // that arrive before the previous click has been handled.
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
    CompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind stops at the IllegalStateException
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
    target.titleName = null;
    target.divTabBar = null;

    titleNameView.setOnClickListener(null);
    titleNameView = null;
  }
}
