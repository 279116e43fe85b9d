/*
 * Connects FeedBackPanelActivity's three bound fields to views in an inflated layout and routes
 * four rows' clicks to its onClick. Each row is looked up by id under source, and a missing row
 * fails in the constructor. unbind clears the fields and all four listeners, and a second call
 * throws.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class FeedBackPanelActivity_ViewBinding implements Unbinder {
  private FeedBackPanelActivity target;

  /**
   * Each clicked view is kept separately so unbind can remove its listener.
   */
  private View viewLlStewardFeedback;

  private View viewLlMyFeedback;

  private View viewIvBackImage;

  private View viewLlFaq;

  @UiThread
  public FeedBackPanelActivity_ViewBinding(final FeedBackPanelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_steward_feedback, "field 'llStewardFeedback' and method 'onClick'");
    target.llStewardFeedback = Utils.castView(view, R.id.ll_steward_feedback, "field 'llStewardFeedback'", RelativeLayout.class);
    viewLlStewardFeedback = view;
    // The debouncing listener passes only the first of several rapid clicks to onClick, which
    // keeps a double tap from starting the next activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_feedback, "field 'llMyFeedback' and method 'onClick'");
    target.llMyFeedback = Utils.castView(view, R.id.ll_my_feedback, "field 'llMyFeedback'", RelativeLayout.class);
    viewLlMyFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_faq is looked up only to attach the click handler. It has no activity field.
    view = Utils.findRequiredView(source, R.id.ll_faq, "method 'onClick'");
    viewLlFaq = view;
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
    // This local copy outlives the nulled this.target, so the fields can still be cleared below.
    FeedBackPanelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only three fields exist to clear. The ll_faq view still has its listener removed below.
    target.llStewardFeedback = null;
    target.llMyFeedback = null;
    target.ivBackImage = null;

    viewLlStewardFeedback.setOnClickListener(null);
    viewLlStewardFeedback = null;
    viewLlMyFeedback.setOnClickListener(null);
    viewLlMyFeedback = null;
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewLlFaq.setOnClickListener(null);
    viewLlFaq = null;
  }
}
