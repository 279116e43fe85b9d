/*
 * Connects a MemberFragment to its layout. It assigns the refresh layout and the list from
 * `source`, and it wires the post button's debounced clicks to `target.onClick`. The post button
 * is not kept as a field on the target, so this class holds it itself; `unbind` then clears the
 * two fields, detaches that listener and rejects a second call.
 */
package com.bralerel.android_vip.member.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  /**
   * The only reference to the post button, because the target has no field for it; unbind needs it
   * to remove the listener.
   */
  private View postButtonView;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.member_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // The button is looked up only for its click method, so the description names just 'onClick'.
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onClick'");
    postButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled, and a repeated unbind
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerview = null;

    postButtonView.setOnClickListener(null);
    postButtonView = null;
  }
}
