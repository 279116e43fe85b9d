/*
 * Binds UserInfoActivity's layout: each view the activity uses is found under source and stored in
 * the activity's field. Thirteen clickable views get a debouncing listener that forwards to the
 * single target.onClick(View), so the activity must branch on the view it receives. The views rl_1
 * through rl_8 and rl_10 are clickable, while several text views beside them are bound only as
 * fields. unbind reverses all of this once: it nulls the activity's fields, then uses the thirteen
 * view references kept here to remove the listeners.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings are gone.
   */
  private UserInfoActivity target;

  /**
   * One field per clickable view, held only so unbind can detach that view's listener after the
   * activity's own field is null.
   */
  private View viewRlPic;

  private View viewRl1;

  private View viewRl2;

  private View viewRl3;

  private View viewRl4;

  private View viewRl5;

  private View viewRl6;

  private View viewRl7;

  private View viewRl8;

  private View viewRl10;

  private View viewIvUserInfoTipsClose;

  private View viewIvBackImage;

  private View viewTvRightTitle;

  /**
   * Main thread only. Binding stops with an exception at the first id that is missing under source
   * or whose view has the wrong class.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in one step because no listener is needed; a wrong class in the layout throws
    // here.
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    // rl_pic, not iv_user_pic above it, is the view that receives the click; the picture view is
    // bound only as a field.
    view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onClick'");
    target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    viewRlPic = view;
    // Dropping a click that arrives while an earlier one is still being processed keeps a fast
    // double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCompleteness = Utils.findRequiredViewAsType(source, R.id.tv_completeness, "field 'tvCompleteness'", TextView.class);
    target.llCompleteness = Utils.findRequiredViewAsType(source, R.id.ll_completeness, "field 'llCompleteness'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // Each clickable view goes through the same four steps: find it, cast it into the field,
    // remember it for unbind, and attach the listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNickAutograph = Utils.findRequiredViewAsType(source, R.id.tv_nick_autograph, "field 'tvNickAutograph'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onClick'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    viewRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onClick'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    viewRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_link_phone, "field 'tvLinkPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_5, "field 'rl5' and method 'onClick'");
    target.rl5 = Utils.castView(view, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
    viewRl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_6, "field 'rl6' and method 'onClick'");
    target.rl6 = Utils.castView(view, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    viewRl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_7, "field 'rl7' and method 'onClick'");
    target.rl7 = Utils.castView(view, R.id.rl_7, "field 'rl7'", RelativeLayout.class);
    viewRl7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_8 and rl_10 have no text field bound beside them; only the container is stored.
    view = Utils.findRequiredView(source, R.id.rl_8, "field 'rl8' and method 'onClick'");
    target.rl8 = Utils.castView(view, R.id.rl_8, "field 'rl8'", RelativeLayout.class);
    viewRl8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_10, "field 'rl10' and method 'onClick'");
    target.rl10 = Utils.castView(view, R.id.rl_10, "field 'rl10'", RelativeLayout.class);
    viewRl10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as the platform ScrollView, so the view with this id must be a ScrollView or a
    // subclass of it.
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", ScrollView.class);
    // The tips close button is clickable, while rlUserInfoTips, bound next, is not; in onClick the
    // activity receives this button, not the tips container.
    view = Utils.findRequiredView(source, R.id.iv_user_info_tips_close, "field 'ivUserInfoTipsClose' and method 'onClick'");
    target.ivUserInfoTipsClose = Utils.castView(view, R.id.iv_user_info_tips_close, "field 'ivUserInfoTipsClose'", ImageView.class);
    viewIvUserInfoTipsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlUserInfoTips = Utils.findRequiredViewAsType(source, R.id.rl_user_info_tips, "field 'rlUserInfoTips'", RelativeLayout.class);
    // The cast here is to LinearLayout, so the view with id iv_back_image must be one.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // tvRightTitle serves both as a text field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound uncast, so divTabBar accepts any View.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  /**
   * Subclasses overriding this must call it so the listeners are still detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The first call clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling runs through the local copy, since this.target is already null.
    target.ivUserPic = null;
    target.rlPic = null;
    target.tvCompleteness = null;
    target.llCompleteness = null;
    target.tvNickName = null;
    target.rl1 = null;
    target.tvNickAutograph = null;
    target.rl2 = null;
    target.tvGender = null;
    target.rl3 = null;
    target.tvBirthday = null;
    target.rl4 = null;
    target.tvLinkPhone = null;
    target.rl5 = null;
    target.tvUserEmail = null;
    target.rl6 = null;
    target.tvCompanyName = null;
    target.tvCommunityName = null;
    target.rl7 = null;
    target.rl8 = null;
    target.rl10 = null;
    target.nswContent = null;
    target.ivUserInfoTipsClose = null;
    target.rlUserInfoTips = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    // The activity's fields are null by now, so removal goes through the thirteen references held
    // here. A listener left set would keep its captured activity reachable from the view.
    viewRlPic.setOnClickListener(null);
    viewRlPic = null;
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
    viewRl3.setOnClickListener(null);
    viewRl3 = null;
    viewRl4.setOnClickListener(null);
    viewRl4 = null;
    viewRl5.setOnClickListener(null);
    viewRl5 = null;
    viewRl6.setOnClickListener(null);
    viewRl6 = null;
    viewRl7.setOnClickListener(null);
    viewRl7 = null;
    viewRl8.setOnClickListener(null);
    viewRl8 = null;
    // The views released here must match the views given listeners in the constructor, or a
    // listener stays attached.
    viewRl10.setOnClickListener(null);
    viewRl10 = null;
    viewIvUserInfoTipsClose.setOnClickListener(null);
    viewIvUserInfoTipsClose = null;
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
  }
}
