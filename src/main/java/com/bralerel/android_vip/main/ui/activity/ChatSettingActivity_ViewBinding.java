/*
 * Binds the views of ChatSettingActivity's layout into its annotated fields and routes three click
 * targets to its onClick. The constructor looks up each required view by id, casts it to the
 * field's type and attaches debouncing click listeners to the back button, the user row and the
 * clear-chat row. It keeps references to those three views so unbind can detach their listeners,
 * then clears every field and the target. A binding can be unbound once; a second unbind throws.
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
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.suke.widget.SwitchButton;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChatSettingActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View backImageView;
  private View userDetailView;
  private View clearChatView;

  /**
   * Must run on the UI thread with the inflated root view. Each lookup throws if its id is
   * missing, and the quoted description names the field for that error.
   */
  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View view) {
    this.target = target;

    View vBackLayout = Utils.findRequiredView(view, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(vBackLayout, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = vBackLayout;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a fast double tap calls onClick once.
    vBackLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Finds and casts in one step; a view of the wrong type raises an error naming the field.
    target.titleName = Utils.findRequiredViewAsType(view, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.divTabBar = Utils.findRequiredView(view, R.id.div_tab_bar, "field 'divTabBar'");
    target.viewPosition = Utils.findRequiredView(view, R.id.view_position, "field 'viewPosition'");
    target.ivColleaguesPhoto = Utils.findRequiredViewAsType(view, R.id.iv_colleagues_photo, "field 'ivColleaguesPhoto'", CircleImageView.class);
    target.tvMineColleguesName = Utils.findRequiredViewAsType(view, R.id.tv_mine_collegues_name, "field 'tvMineColleguesName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(view, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivManagerIcon = Utils.findRequiredViewAsType(view, R.id.iv_manager_icon, "field 'ivManagerIcon'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.tvColleaguesPhoneNum = Utils.findRequiredViewAsType(view, R.id.tv_colleagues_phone_num, "field 'tvColleaguesPhoneNum'", TextView.class);
    target.ivColleaguesRight = Utils.findRequiredViewAsType(view, R.id.iv_colleagues_right, "field 'ivColleaguesRight'", ImageView.class);

    // Same find-cast-listen pattern as the back button; onClick uses this row to open the user
    // detail page.
    View vUserDetailLayout = Utils.findRequiredView(view, R.id.rl_adapter_item, "field 'rlAdapterItem' and method 'onClick'");
    target.rlAdapterItem = Utils.castView(vUserDetailLayout, R.id.rl_adapter_item, "field 'rlAdapterItem'", RelativeLayout.class);
    userDetailView = vUserDetailLayout;
    vUserDetailLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.switchButton = Utils.findRequiredViewAsType(view, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.rlSelect1 = Utils.findRequiredViewAsType(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);

    // The clear-chat row; onClick turns a tap here into the confirmation dialog.
    View vClearChatLayout = Utils.findRequiredView(view, R.id.rl_select2, "field 'rlSelect2' and method 'onClick'");
    target.rlSelect2 = Utils.castView(vClearChatLayout, R.id.rl_select2, "field 'rlSelect2'", RelativeLayout.class);
    clearChatView = vClearChatLayout;
    vClearChatLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override must call this so the fields and listeners are still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    ChatSettingActivity target = this.target;
    // Guards against a second call after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.viewPosition = null;
    target.ivColleaguesPhoto = null;
    target.tvMineColleguesName = null;
    target.tvJob = null;
    target.ivManagerIcon = null;
    target.rlTop = null;
    target.tvColleaguesPhoneNum = null;
    target.ivColleaguesRight = null;
    target.rlAdapterItem = null;
    target.switchButton = null;
    target.rlSelect1 = null;
    target.rlSelect2 = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    backImageView.setOnClickListener(null);
    backImageView = null;

    userDetailView.setOnClickListener(null);
    userDetailView = null;

    clearChatView.setOnClickListener(null);
    clearChatView = null;
  }
}
