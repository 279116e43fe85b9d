/*
 * Looks up the activity's views inside a given root view and stores each one in the matching field
 * of a SummaryReportActivity, then reverses that work on unbind. The constructor does all lookups
 * and casts in one pass, and a view that is missing or of the wrong type stops binding with an
 * exception. Six clickable views are wired to the target's single Onclick(View) handler, so that
 * method must tell them apart by the view it receives. The six raw views are kept in private
 * fields so unbind() can detach their listeners after it clears every target field.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.VerticalViewPager;
import com.bralerel.android_vip.common.widget.textview.AutofitReportTextView;
import com.bralerel.android_vip.common.widget.textview.ReportBoldTextView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class SummaryReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, which also marks this binding as
   * already cleared.
   */
  private SummaryReportActivity target;

  /**
   * This and the next five fields keep the raw clickable views only so unbind() can remove their
   * click listeners; the target's own fields hold the cast copies.
   */
  private View backImageView;

  private View startCheckboxView;

  private View startButtonView;

  private View wechatFriendsView;

  private View wechatMomentsView;

  private View bgmView;

  /**
   * Must run on the main thread with the root that holds every id below; binding is not rolled
   * back on failure, so an exception partway leaves earlier target fields set.
   */
  @UiThread
  public SummaryReportActivity_ViewBinding(final SummaryReportActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, which is both cast into a field and given
    // a listener.
    View view;
    target.layoutStart = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", FrameLayout.class);
    target.layoutEnd = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'layoutEnd'", RelativeLayout.class);
    // Found as a plain View first, then cast, because the uncast view is also stored for unbind()
    // and gets the listener; the description names field and method so a lookup error points to
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // Debouncing drops repeat taps that arrive before the first one is handled, so one fast double
    // tap gives one Onclick call; the anonymous listener holds the target, which is why unbind()
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_checkbox, "field 'startCheckbox' and method 'Onclick'");
    target.startCheckbox = Utils.castView(view, R.id.start_checkbox, "field 'startCheckbox'", LinearLayout.class);
    startCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'Onclick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", VerticalViewPager.class);
    target.tvEnd1 = Utils.findRequiredViewAsType(source, R.id.tv_end_1, "field 'tvEnd1'", ReportBoldTextView.class);
    target.tvEnd2 = Utils.findRequiredViewAsType(source, R.id.tv_end_2, "field 'tvEnd2'", ReportBoldTextView.class);
    target.tvEnd3 = Utils.findRequiredViewAsType(source, R.id.tv_end_3, "field 'tvEnd3'", ReportBoldTextView.class);
    target.tvEnd4 = Utils.findRequiredViewAsType(source, R.id.tv_end_4, "field 'tvEnd4'", ReportBoldTextView.class);
    // Unlike tvEnd1 to tvEnd4 and tvEnd7, this field expects an AutofitReportTextView, so the
    // layout must use that type for tv_end_5.
    target.tvEnd5 = Utils.findRequiredViewAsType(source, R.id.tv_end_5, "field 'tvEnd5'", AutofitReportTextView.class);
    target.ivEnd6 = Utils.findRequiredViewAsType(source, R.id.iv_end_6, "field 'ivEnd6'", ImageView.class);
    target.tvEnd7 = Utils.findRequiredViewAsType(source, R.id.tv_end_7, "field 'tvEnd7'", ReportBoldTextView.class);
    target.tvEnd8 = Utils.findRequiredViewAsType(source, R.id.tv_end_8, "field 'tvEnd8'", TextView.class);
    target.rlPoster = Utils.findRequiredViewAsType(source, R.id.rl_poster, "field 'rlPoster'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat_friends, "field 'btnWechatFriends' and method 'Onclick'");
    target.btnWechatFriends = Utils.castView(view, R.id.btn_wechat_friends, "field 'btnWechatFriends'", TextView.class);
    wechatFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_moments, "field 'btnWechatMoments' and method 'Onclick'");
    target.btnWechatMoments = Utils.castView(view, R.id.btn_wechat_moments, "field 'btnWechatMoments'", TextView.class);
    wechatMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The last of the six views routed to Onclick; together with the five above it shares that
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_bgm, "field 'ivBgm' and method 'Onclick'");
    target.ivBgm = Utils.castView(view, R.id.iv_bgm, "field 'ivBgm'", ImageView.class);
    bgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivEndBg = Utils.findRequiredViewAsType(source, R.id.iv_end_bg, "field 'ivEndBg'", ImageView.class);
    target.ivEndPoster = Utils.findRequiredViewAsType(source, R.id.iv_end_poster, "field 'ivEndPoster'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, since it alone clears the fields and listeners set
   * up in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    SummaryReportActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so even if a later step throws, the binding still
    // counts as cleared.
    this.target = null;

    target.layoutStart = null;
    target.layoutEnd = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.titleBar = null;
    target.ivCheckbox = null;
    target.startCheckbox = null;
    target.btnStart = null;
    target.viewPager = null;
    target.tvEnd1 = null;
    target.tvEnd2 = null;
    target.tvEnd3 = null;
    target.tvEnd4 = null;
    target.tvEnd5 = null;
    target.ivEnd6 = null;
    target.tvEnd7 = null;
    target.tvEnd8 = null;
    target.rlPoster = null;
    target.btnWechatFriends = null;
    target.btnWechatMoments = null;
    target.ivBgm = null;
    target.ivEndBg = null;
    target.ivEndPoster = null;

    // Removing each listener drops the view's hold on the activity through the captured target;
    // the stored view is then nulled as well.
    backImageView.setOnClickListener(null);
    backImageView = null;
    startCheckboxView.setOnClickListener(null);
    startCheckboxView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    wechatFriendsView.setOnClickListener(null);
    wechatFriendsView = null;
    wechatMomentsView.setOnClickListener(null);
    wechatMomentsView = null;
    bgmView.setOnClickListener(null);
    bgmView = null;
  }
}
