/*
 * Wires a LevelActivity's views into its fields and sends taps on four header views to its onClick
 * method, using ButterKnife's Utils lookups on the given source view. The constructor must run on
 * the UI thread after the layout exists, and each required lookup throws if its id is missing or
 * the view has the wrong type. unbind undoes this work: it clears every bound field on the
 * activity, removes the four click listeners and drops the stored views. It can run only once,
 * because a second call finds target null and throws.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class LevelActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null out the activity's fields; unbind sets it to null, which is how a
   * repeat call is detected.
   */
  private LevelActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so unbind can still
   * remove its listener after that field has been cleared.
   */
  private View ivBackImageView;

  private View levelIvRightHelpView;

  private View ivBackImage3View;

  private View ivRightHelpView;

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // The view is looked up once and then cast, so the field and the click listener share one
    // reference; the description names both uses, so a failed lookup reports the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four clickable views forward to the same onClick, so the activity has to tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.level_iv_right_help, "field 'levelIvRightHelp' and method 'onClick'");
    target.levelIvRightHelp = Utils.castView(view, R.id.level_iv_right_help, "field 'levelIvRightHelp'", LinearLayout.class);
    levelIvRightHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_image3, "field 'ivBackImage3' and method 'onClick'");
    target.ivBackImage3 = Utils.castView(view, R.id.iv_back_image3, "field 'ivBackImage3'", LinearLayout.class);
    ivBackImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_help, "field 'ivRightHelp' and method 'onClick'");
    target.ivRightHelp = Utils.castView(view, R.id.iv_right_help, "field 'ivRightHelp'", LinearLayout.class);
    ivRightHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // divTabBar2 is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.divTabBar2 = Utils.findRequiredView(source, R.id.div_tab_bar2, "field 'divTabBar2'");
    target.llTitleBarHide = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_hide, "field 'llTitleBarHide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any work, so a second unbind
    // fails with IllegalStateException instead of touching cleared views.
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.levelIvRightHelp = null;
    target.ivBackImage3 = null;
    target.titleName = null;
    target.ivRightHelp = null;
    target.divTabBar2 = null;
    target.llTitleBarHide = null;

    // Listeners are removed through the stored views rather than the activity fields, which were
    // nulled above; this releases the anonymous listeners that hold the activity.
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    levelIvRightHelpView.setOnClickListener(null);
    levelIvRightHelpView = null;
    ivBackImage3View.setOnClickListener(null);
    ivBackImage3View = null;
    ivRightHelpView.setOnClickListener(null);
    ivRightHelpView = null;
  }
}
