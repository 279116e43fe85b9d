/*
 * Binds ReceivedTipActivity's annotated fields, including the comment editor and its containers,
 * to views found by id under the given root view. Taps on the back button are forwarded to the
 * activity's onClick. unbind reverses this only once: it nulls every bound field, detaches the
 * back-button listener and throws if called again.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.richeditor.AtRichEditor;

public class ReceivedTipActivity_ViewBinding implements Unbinder {
  private ReceivedTipActivity target;

  /**
   * Holds the back button separately, so that unbind can detach its listener after the activity's
   * own field has been nulled.
   */
  private View backImageView;

  @UiThread
  public ReceivedTipActivity_ViewBinding(final ReceivedTipActivity target, View source) {
    this.target = target;

    View view;
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", LoadMoreRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // Plain View lookups such as aboveView and divTabBar need no cast. The typed lookups also
    // check the view's class and fail on a mismatch.
    target.aboveView = Utils.findRequiredView(source, R.id.above_view, "field 'aboveView'");
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", AtRichEditor.class);
    target.editTextContainer = Utils.findRequiredViewAsType(source, R.id.edit_text_container, "field 'editTextContainer'", CoordinatorLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    // The back button is found once and then cast, because the same view serves both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedTipActivity target = this.target;
    // target is read into a local and cleared before the fields are nulled, so a second call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.multiStateView = null;
    target.aboveView = null;
    target.rlSubmit = null;
    target.etComment = null;
    target.editTextContainer = null;
    target.llEdit = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    // Detaching the listener drops its reference to the activity before the view reference itself
    // is cleared.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
