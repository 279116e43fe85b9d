/*
 * Connects the activity's annotated view fields to the views in a given source view, and wires
 * four clickable views to the activity's onClick. The constructor looks up each id in source and
 * fails if a required view is absent or has the wrong type. The clickable views are also kept in
 * private fields so unbind can remove their listeners. unbind may run only once: it clears every
 * field it set on the activity and every listener it added.
 */
package com.bralerel.android_vip.member.ui.activity;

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
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.common.widget.textview.RankTextView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class TalentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private TalentListActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View rlUserInfoView;
  private View llGotoTaskView;
  private View ivBackImageView;
  private View ivRightHelpView;

  @UiThread
  public TalentListActivity_ViewBinding(final TalentListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the activity field, stored and
    // given a listener.
    View view;
    target.recyclerViewTalent = Utils.findRequiredViewAsType(source, R.id.recyclerView_talent_list, "field 'recyclerViewTalent'", RecyclerView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", RankTextView.class);
    target.krTalentPic = Utils.findRequiredViewAsType(source, R.id.kr_talent_pic, "field 'krTalentPic'", CircleImageView.class);
    target.ivKrTalentSex = Utils.findRequiredViewAsType(source, R.id.iv_kr_talent_sex, "field 'ivKrTalentSex'", ImageView.class);
    // The view is looked up untyped first, because the same instance is cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    // Repeated rapid clicks are filtered before they reach the activity's onClick, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tvRankName'", TextView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'levelTextView'", LevelTextView.class);
    target.tvRankSignature = Utils.findRequiredViewAsType(source, R.id.tv_rank_signature, "field 'tvRankSignature'", TextView.class);
    target.tvTalentRankValue = Utils.findRequiredViewAsType(source, R.id.tv_talent_rank_value, "field 'tvTalentRankValue'", TextView.class);
    target.tvRankTask = Utils.findRequiredViewAsType(source, R.id.tv_rank_task, "field 'tvRankTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goto_task, "field 'llGotoTask' and method 'onClick'");
    target.llGotoTask = Utils.castView(view, R.id.ll_goto_task, "field 'llGotoTask'", LinearLayout.class);
    llGotoTaskView = view;
    // Opens the task screen through the ll_goto_task case in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llFooterRankData = Utils.findRequiredViewAsType(source, R.id.ll_footer_rank_data, "field 'llFooterRankData'", RelativeLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    // Closes the activity through the iv_back_image case in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_help, "field 'ivRightHelp' and method 'onClick'");
    target.ivRightHelp = Utils.castView(view, R.id.iv_right_help, "field 'ivRightHelp'", LinearLayout.class);
    ivRightHelpView = view;
    // Shows the rank tip dialog through the iv_right_help case in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentListActivity target = this.target;
    // A second unbind throws instead of dereferencing the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Every field set in the constructor is cleared, so the activity no longer holds these views.
    target.recyclerViewTalent = null;
    target.tvRankNum = null;
    target.krTalentPic = null;
    target.ivKrTalentSex = null;
    target.rlUserInfo = null;
    target.tvRankName = null;
    target.levelTextView = null;
    target.tvRankSignature = null;
    target.tvTalentRankValue = null;
    target.tvRankTask = null;
    target.llGotoTask = null;
    target.llFooterRankData = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.ivRightHelp = null;
    target.title_bar = null;

    // Removes the listeners, so a stray click after unbind no longer calls the activity's onClick.
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    llGotoTaskView.setOnClickListener(null);
    llGotoTaskView = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    ivRightHelpView.setOnClickListener(null);
    ivRightHelpView = null;
  }
}
