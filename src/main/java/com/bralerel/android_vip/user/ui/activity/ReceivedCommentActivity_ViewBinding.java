/*
 * Binds ReceivedCommentActivity's annotated fields to views found by id under the given root, and
 * wires three of those views to the activity's onClick. Each lookup is required, so a missing view
 * or a wrong type fails during construction. unbind reverses the work: it clears every field,
 * detaches the click listeners, and throws if called a second time.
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

public class ReceivedCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ReceivedCommentActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View aboveViewClickTarget;
  private View rlSubmitClickTarget;
  private View ivBackImageClickTarget;


  @UiThread
  public ReceivedCommentActivity_ViewBinding(final ReceivedCommentActivity target, View source) {
    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", LoadMoreRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    View view;
    // aboveView is stored as a plain View with no cast, because its field type is View.
    view = Utils.findRequiredView(source, R.id.above_view, "field 'aboveView' and method 'onClick'");
    target.aboveView = view;
    aboveViewClickTarget = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_submit, "field 'rlSubmit' and method 'onClick'");
    // The view is fetched once, then cast for the field, while the uncast reference is kept for
    // the click listener.
    target.rlSubmit = Utils.castView(view, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    rlSubmitClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", AtRichEditor.class);
    target.editTextContainer = Utils.findRequiredViewAsType(source, R.id.edit_text_container, "field 'editTextContainer'", CoordinatorLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // divTabBar is also a plain View, so no type check applies.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind fails at the check instead of
    // clearing the fields again.
    ReceivedCommentActivity target = this.target;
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

    // Removing the listeners keeps these views from holding references back into the activity
    // after unbind.
    aboveViewClickTarget.setOnClickListener(null);
    aboveViewClickTarget = null;
    rlSubmitClickTarget.setOnClickListener(null);
    rlSubmitClickTarget = null;
    ivBackImageClickTarget.setOnClickListener(null);
    ivBackImageClickTarget = null;
  }
}
