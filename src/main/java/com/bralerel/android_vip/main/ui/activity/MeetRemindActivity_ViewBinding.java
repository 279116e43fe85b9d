/*
 * Connects the views of a four-option reminder screen to fields of a MeetRemindActivity and sends
 * clicks on six of them to its Onclick method, following ButterKnife's Unbinder contract. The
 * constructor finds each view by id inside the source view, casts it to the field's type and
 * stores it on the target. It also keeps each clickable view in a private field so that unbind can
 * later remove its listener. unbind may run only once; a second call throws IllegalStateException.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class MeetRemindActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MeetRemindActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's own field has
   * been nulled.
   */
  private View viewBackImage;

  private View viewRightHelp;

  private View viewRemind1;

  private View viewRemind2;

  private View viewRemind3;

  private View viewRemind4;

  /**
   * Runs on the UI thread. Each findRequiredView call throws if the id is absent from source, and
   * the description string names the field in the message. A layout missing any of these ids
   * therefore fails here, not later with a NullPointerException.
   */
  @UiThread
  public MeetRemindActivity_ViewBinding(final MeetRemindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a rapid double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share one Onclick handler, which has to tell them apart by v's
        // id.
        target.Onclick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_help, "field 'ivRightHelp' and method 'Onclick'");
    target.ivRightHelp = Utils.castView(view, R.id.iv_right_help, "field 'ivRightHelp'", LinearLayout.class);
    viewRightHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.divTabBar2 = Utils.findRequiredView(source, R.id.div_tab_bar2, "field 'divTabBar2'");
    // findRequiredViewAsType does the lookup and the type check in one step; a non-ImageView at
    // this id throws.
    target.ivRemindSelected1 = Utils.findRequiredViewAsType(source, R.id.iv_remind_selected1, "field 'ivRemindSelected1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind1, "field 'rlRemind1' and method 'Onclick'");
    target.rlRemind1 = Utils.castView(view, R.id.rl_remind1, "field 'rlRemind1'", RelativeLayout.class);
    viewRemind1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivRemindSelected2 = Utils.findRequiredViewAsType(source, R.id.iv_remind_selected2, "field 'ivRemindSelected2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind2, "field 'rlRemind2' and method 'Onclick'");
    target.rlRemind2 = Utils.castView(view, R.id.rl_remind2, "field 'rlRemind2'", RelativeLayout.class);
    viewRemind2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivRemindSelected3 = Utils.findRequiredViewAsType(source, R.id.iv_remind_selected3, "field 'ivRemindSelected3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind3, "field 'rlRemind3' and method 'Onclick'");
    target.rlRemind3 = Utils.castView(view, R.id.rl_remind3, "field 'rlRemind3'", RelativeLayout.class);
    viewRemind3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivRemindSelected4 = Utils.findRequiredViewAsType(source, R.id.iv_remind_selected4, "field 'ivRemindSelected4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind4, "field 'rlRemind4' and method 'Onclick'");
    target.rlRemind4 = Utils.castView(view, R.id.rl_remind4, "field 'rlRemind4'", RelativeLayout.class);
    viewRemind4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetRemindActivity target = this.target;
    // The target is copied to a local and the field cleared first, so a second call sees null and
    // throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's references lets the view hierarchy be released even while the activity
    // object lives on.
    target.ivBackImage = null;
    target.titleName = null;
    target.ivRightHelp = null;
    target.divTabBar2 = null;
    target.ivRemindSelected1 = null;
    target.rlRemind1 = null;
    target.ivRemindSelected2 = null;
    target.rlRemind2 = null;
    target.ivRemindSelected3 = null;
    target.rlRemind3 = null;
    target.ivRemindSelected4 = null;
    target.rlRemind4 = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from these views.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightHelp.setOnClickListener(null);
    viewRightHelp = null;
    viewRemind1.setOnClickListener(null);
    viewRemind1 = null;
    viewRemind2.setOnClickListener(null);
    viewRemind2 = null;
    viewRemind3.setOnClickListener(null);
    viewRemind3 = null;
    viewRemind4.setOnClickListener(null);
    viewRemind4 = null;
  }
}
