/*
 * Looks up each view UserDetailActivity reads from the layout under source and stores it in the
 * activity's field. Each of seven clickable views gets a debouncing listener, and all seven call
 * the same target.onClick(View), so the activity tells the clicks apart by the view passed in. The
 * constructor must finish before the activity touches these fields. Afterwards unbind nulls every
 * field and detaches the seven listeners, and it may be called only once. Each clickable view is
 * also kept in a private field here, because unbind clears the activity's fields before it removes
 * the listeners and needs its own references to reach them.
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
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.flowlayout.CityFlowLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this field to reject a second call.
   */
  private UserDetailActivity target;

  /**
   * Each of these view fields mirrors one clickable view and exists only so unbind can remove that
   * view's listener without going through the activity.
   */
  private View viewIvUserPic;

  private View viewLlFansCount;

  private View viewRlFollow;

  private View viewRlMessageBtn;

  private View viewLlBackImage;

  private View viewRlFollowBtn;

  private View viewRlUserTeamInfo;

  /**
   * Must be called on the main thread, since it touches views and registers listeners. The first
   * id missing under source, or bound to a view of the wrong class, stops binding with an
   * exception that names the field.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, cast for the field,
    // stored for unbind and given the listener.
    View view;
    target.rlClickPic = Utils.findRequiredViewAsType(source, R.id.rl_click_pic, "field 'rlClickPic'", RelativeLayout.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", NoScrollRecyclerView.class);
    // The description names both the field and onClick, so the error for a missing view points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.iv_user_pic, "field 'ivUserPic' and method 'onClick'");
    target.ivUserPic = Utils.castView(view, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    viewIvUserPic = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed on the main thread, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups like this one check the view's class while binding, so a type mismatch in the layout
    // fails here rather than at first use.
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCmtName = Utils.findRequiredViewAsType(source, R.id.tv_cmt_name, "field 'tvCmtName'", TextView.class);
    target.llNameAndChat = Utils.findRequiredViewAsType(source, R.id.ll_name_and_chat, "field 'llNameAndChat'", LinearLayout.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_follower_count, "field 'tvFollowerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans_count, "field 'llFansCount' and method 'onClick'");
    target.llFansCount = Utils.castView(view, R.id.ll_fans_count, "field 'llFansCount'", LinearLayout.class);
    viewLlFansCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowText = Utils.findRequiredViewAsType(source, R.id.tv_follow_text, "field 'tvFollowText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onClick'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    viewRlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMessageText = Utils.findRequiredViewAsType(source, R.id.tv_message_text, "field 'tvMessageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_btn, "field 'rlMessageBtn' and method 'onClick'");
    target.rlMessageBtn = Utils.castView(view, R.id.rl_message_btn, "field 'rlMessageBtn'", RelativeLayout.class);
    viewRlMessageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", HeadZoomScrollView.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.llWhiteTitle = Utils.findRequiredViewAsType(source, R.id.ll_white_title, "field 'llWhiteTitle'", LinearLayout.class);
    // ivBackImage is only a field; the click is taken by ll_back_image, which is bound next.
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_image, "field 'llBackImage' and method 'onClick'");
    target.llBackImage = Utils.castView(view, R.id.ll_back_image, "field 'llBackImage'", LinearLayout.class);
    viewLlBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userName2 = Utils.findRequiredViewAsType(source, R.id.user_name2, "field 'userName2'", TextView.class);
    target.tvFollowBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow_btn, "field 'tvFollowBtn'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_follow_btn, "field 'rlFollowBtn' and method 'onClick'");
    target.rlFollowBtn = Utils.castView(view, R.id.rl_follow_btn, "field 'rlFollowBtn'", RelativeLayout.class);
    viewRlFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    // Field names need not match ids: this field reads empty_dynamic_layout, and mCityFlowLayout
    // and tvOfficial below read laybel_layout and tv_talent_neighbor.
    target.llEmptyDynamic = Utils.findRequiredViewAsType(source, R.id.empty_dynamic_layout, "field 'llEmptyDynamic'", LinearLayout.class);
    target.ivMineTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_mine_team_logo, "field 'ivMineTeamLogo'", BorderRadiusImageView.class);
    target.tvUserTeamTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_team_title, "field 'tvUserTeamTitle'", TextView.class);
    // This is the seventh and last clickable view; unbind must release exactly these seven.
    view = Utils.findRequiredView(source, R.id.rl_user_team_info, "field 'rlUserTeamInfo' and method 'onClick'");
    target.rlUserTeamInfo = Utils.castView(view, R.id.rl_user_team_info, "field 'rlUserTeamInfo'", RelativeLayout.class);
    viewRlUserTeamInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCityFlowLayout = Utils.findRequiredViewAsType(source, R.id.laybel_layout, "field 'mCityFlowLayout'", CityFlowLayout.class);
    target.llTalkPointTitle = Utils.findRequiredViewAsType(source, R.id.ll_talk_point_title, "field 'llTalkPointTitle'", LinearLayout.class);
    target.llUserTeamTitle = Utils.findRequiredViewAsType(source, R.id.ll_user_team_title, "field 'llUserTeamTitle'", LinearLayout.class);
    target.allDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_all_dynamic_count, "field 'allDynamicCount'", TextView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", LevelTextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.tvOfficial = Utils.findRequiredViewAsType(source, R.id.tv_talent_neighbor, "field 'tvOfficial'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // nulled through the copy.
    UserDetailActivity target = this.target;
    // A second call throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity drop its references to the layout's views even if the
    // activity itself lives on.
    target.rlClickPic = null;
    target.rvDynamic = null;
    target.ivUserPic = null;
    target.ivGender = null;
    target.rlPic = null;
    target.tvUserName = null;
    target.tvCmtName = null;
    target.llNameAndChat = null;
    target.tvSlogan = null;
    target.tvFollowerCount = null;
    target.llFansCount = null;
    target.tvFollowText = null;
    target.rlFollow = null;
    target.tvMessageText = null;
    target.rlMessageBtn = null;
    target.nswContent = null;
    target.divTabBar = null;
    target.llWhiteTitle = null;
    target.ivBackImage = null;
    target.llBackImage = null;
    target.userName2 = null;
    target.tvFollowBtn = null;
    target.ivPlus = null;
    target.rlFollowBtn = null;
    target.rlCard = null;
    target.flTitle = null;
    target.llEmptyDynamic = null;
    target.ivMineTeamLogo = null;
    target.tvUserTeamTitle = null;
    target.rlUserTeamInfo = null;
    target.mCityFlowLayout = null;
    target.llTalkPointTitle = null;
    target.llUserTeamTitle = null;
    target.allDynamicCount = null;
    target.tv_lv = null;
    target.multiStateView = null;
    target.tvOfficial = null;

    // Listener removal comes last and uses this class's own view references, since the activity's
    // fields are already null. Each listener's closure holds the activity, so leaving a listener
    // set would keep the activity reachable from the view.
    viewIvUserPic.setOnClickListener(null);
    viewIvUserPic = null;
    viewLlFansCount.setOnClickListener(null);
    viewLlFansCount = null;
    viewRlFollow.setOnClickListener(null);
    viewRlFollow = null;
    viewRlMessageBtn.setOnClickListener(null);
    viewRlMessageBtn = null;
    viewLlBackImage.setOnClickListener(null);
    viewLlBackImage = null;
    viewRlFollowBtn.setOnClickListener(null);
    viewRlFollowBtn = null;
    viewRlUserTeamInfo.setOnClickListener(null);
    viewRlUserTeamInfo = null;
  }
}
