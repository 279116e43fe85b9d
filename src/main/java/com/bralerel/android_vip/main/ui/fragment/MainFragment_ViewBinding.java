/*
 * Ties a MainFragment to its layout. The constructor finds each view by id, casts it to the
 * field's type and assigns it. Four views get debounced click listeners, each passing the clicked
 * view to target.onClick. Those four are also held here, so unbind can detach their listeners
 * after nulling the target's fields; a second unbind throws. It matches MainFragment2_ViewBinding
 * except that no tab layout is bound.
 */
package com.bralerel.android_vip.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null here as a repeat call.
   */
  private MainFragment target;

  /**
   * Kept apart from the target's fields, because unbind nulls those before it removes these
   * listeners.
   */
  private View viewScanSmall;
  private View viewBralerelTxt;
  private View viewMainPost;
  private View viewMainMessage;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, so every field set here is non-null
    // once the constructor returns.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mainRecyclerview = Utils.findRequiredViewAsType(source, R.id.main_recyclerview, "field 'mainRecyclerview'", RecyclerView.class);
    target.ivScanSmall = Utils.findRequiredViewAsType(source, R.id.iv_scan_small, "field 'ivScanSmall'", ImageView.class);
    target.tvScanSmall = Utils.findRequiredViewAsType(source, R.id.tv_scan_small, "field 'tvScanSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_scan_small, "field 'rlScanSmall' and method 'onClick'");
    target.rlScanSmall = Utils.castView(view, R.id.rl_scan_small, "field 'rlScanSmall'", RelativeLayout.class);
    viewScanSmall = view;
    // The debouncing listener filters rapid repeat taps, then calls target.onClick with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bralerel_txt, "field 'tvBralerelTxt' and method 'onClick'");
    // The tv_bralerel_txt view must be an ImageView, or castView throws.
    target.tvBralerelTxt = Utils.castView(view, R.id.tv_bralerel_txt, "field 'tvBralerelTxt'", ImageView.class);
    viewBralerelTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMainPost = Utils.findRequiredViewAsType(source, R.id.iv_main_tools, "field 'ivMainPost'", ImageView.class);
    target.tvMainPost = Utils.findRequiredViewAsType(source, R.id.tv_main_tools, "field 'tvMainPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_tools, "field 'rlMainPost' and method 'onClick'");
    target.rlMainPost = Utils.castView(view, R.id.rl_main_tools, "field 'rlMainPost'", RelativeLayout.class);
    viewMainPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSignLayout = Utils.findRequiredViewAsType(source, R.id.ll_sign_layout, "field 'llSignLayout'", LinearLayout.class);
    target.varSignLayout = Utils.findRequiredViewAsType(source, R.id.var_sign_layout, "field 'varSignLayout'", LinearLayout.class);
    target.tvSignValue = Utils.findRequiredViewAsType(source, R.id.tv_sign_value, "field 'tvSignValue'", TextView.class);
    target.redDotMsg = Utils.findRequiredViewAsType(source, R.id.red_dot_msg, "field 'redDotMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_message, "field 'rlMainMessage' and method 'onClick'");
    target.rlMainMessage = Utils.castView(view, R.id.rl_main_message, "field 'rlMainMessage'", RelativeLayout.class);
    viewMainMessage = view;
    // As with the other three, this listener forwards to the single target.onClick, which has to
    // tell the views apart by the view it is given.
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
    MainFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // All fourteen fields set in the constructor are cleared here.
    target.refreshLayout = null;
    target.mainRecyclerview = null;
    target.ivScanSmall = null;
    target.tvScanSmall = null;
    target.rlScanSmall = null;
    target.tvBralerelTxt = null;
    target.ivMainPost = null;
    target.tvMainPost = null;
    target.rlMainPost = null;
    target.llSignLayout = null;
    target.varSignLayout = null;
    target.tvSignValue = null;
    target.redDotMsg = null;
    target.rlMainMessage = null;

    // Each listener is removed before its reference is dropped. A repeat call never reaches this
    // point, because the target check throws first.
    viewScanSmall.setOnClickListener(null);
    viewScanSmall = null;
    viewBralerelTxt.setOnClickListener(null);
    viewBralerelTxt = null;
    viewMainPost.setOnClickListener(null);
    viewMainPost = null;
    viewMainMessage.setOnClickListener(null);
    viewMainMessage = null;
  }
}
