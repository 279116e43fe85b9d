/*
 * Connects the invite screen's layout to an InviteVisitorActivity. The constructor looks up each
 * required view in source, casts it into the matching field of target, and gives eleven clickable
 * views a debounced listener that forwards to target.onClick. All eleven listeners call the same
 * method, so target.onClick must tell them apart by the clicked view's id. Each clickable view is
 * also kept in a private field here, so unbind can detach its listener after the target's fields
 * have been cleared. The constructor runs once, after the layout is in source, and unbind may then
 * be called once.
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
import com.bralerel.android_vip.common.widget.AddVisitorOptionGroup;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.scrollview.ObservableScrollView;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already released.
 */
public class InviteVisitorActivity_ViewBinding implements Unbinder {
  private InviteVisitorActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners, because the matching target
   * fields are nulled before that step runs.
   */
  private View viewBackImage;

  private View viewRightHelp;

  private View viewInviteMsg;

  private View viewInviteWechate;

  private View viewInviteVisitorDate;

  private View viewInviteVisitorTime;

  private View viewInviteVisitorAdd;

  private View viewInviteVisitorReason;

  private View viewInviteEntranceReceive;

  private View viewInviteEntranceScanCode;

  private View viewComfimInvite;

  @UiThread
  public InviteVisitorActivity_ViewBinding(InviteVisitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used where no
    // listener is needed.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // The description names both the field and onClick, so a failed lookup reports every binding
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    // castView checks the found view against LinearLayout, the class the layout must use for this
    // id.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the next main-loop pass, so a quick double tap calls onClick once. That state is
    // shared by all such listeners, so quick taps on two different views also count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_help, "field 'ivRightHelp' and method 'onClick'");
    target.ivRightHelp = Utils.castView(view, R.id.iv_right_help, "field 'ivRightHelp'", LinearLayout.class);
    viewRightHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.divTabBar2 = Utils.findRequiredView(source, R.id.div_tab_bar2, "field 'divTabBar2'");
    target.llInviteVisitorWay = Utils.findRequiredViewAsType(source, R.id.ll_invite_visitor_way, "field 'llInviteVisitorWay'", LinearLayout.class);
    target.llInviteVisitorplan = Utils.findRequiredViewAsType(source, R.id.ll_invite_visitor_plan, "field 'llInviteVisitorplan'", LinearLayout.class);
    // These containers are only looked up and typed; no listener is bound to them.
    target.viewInviteVisitorWeChatTips = Utils.findRequiredViewAsType(source, R.id.view_invite_visitor_we_chat_tips, "field 'viewInviteVisitorWeChatTips'", LinearLayout.class);
    target.llInviteVisitorEntranceWay = Utils.findRequiredViewAsType(source, R.id.ll_invite_visitor_entrance_way, "field 'llInviteVisitorEntranceWay'", LinearLayout.class);
    target.llInviteVisitorInterviewee = Utils.findRequiredViewAsType(source, R.id.ll_invite_visitor_interviewee, "field 'llInviteVisitorInterviewee'", LinearLayout.class);
    target.ivInviteMsg = Utils.findRequiredViewAsType(source, R.id.iv_invite_msg, "field 'ivInviteMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_msg, "field 'rlInviteMsg' and method 'onClick'");
    target.rlInviteMsg = Utils.castView(view, R.id.rl_invite_msg, "field 'rlInviteMsg'", RelativeLayout.class);
    viewInviteMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivInviteWechate = Utils.findRequiredViewAsType(source, R.id.iv_invite_wechate, "field 'ivInviteWechate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_wechate, "field 'rlInviteWechate' and method 'onClick'");
    target.rlInviteWechate = Utils.castView(view, R.id.rl_invite_wechate, "field 'rlInviteWechate'", RelativeLayout.class);
    viewInviteWechate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInviteVisitorDate = Utils.findRequiredViewAsType(source, R.id.tv_invite_visitor_date, "field 'tvInviteVisitorDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_visitor_date, "field 'rlInviteVisitorDate' and method 'onClick'");
    target.rlInviteVisitorDate = Utils.castView(view, R.id.rl_invite_visitor_date, "field 'rlInviteVisitorDate'", RelativeLayout.class);
    viewInviteVisitorDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInviteVisitorTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_visitor_time, "field 'tvInviteVisitorTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_visitor_time, "field 'rlInviteVisitorTime' and method 'onClick'");
    target.rlInviteVisitorTime = Utils.castView(view, R.id.rl_invite_visitor_time, "field 'rlInviteVisitorTime'", RelativeLayout.class);
    viewInviteVisitorTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInviteVisitorAdd = Utils.findRequiredViewAsType(source, R.id.tv_invite_visitor_add, "field 'tvInviteVisitorAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_visitor_add, "field 'rlInviteVisitorAdd' and method 'onClick'");
    target.rlInviteVisitorAdd = Utils.castView(view, R.id.rl_invite_visitor_add, "field 'rlInviteVisitorAdd'", RelativeLayout.class);
    viewInviteVisitorAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInviteVisitorReason = Utils.findRequiredViewAsType(source, R.id.tv_invite_visitor_reason, "field 'tvInviteVisitorReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_visitor_reason, "field 'rlInviteVisitorReason' and method 'onClick'");
    target.rlInviteVisitorReason = Utils.castView(view, R.id.rl_invite_visitor_reason, "field 'rlInviteVisitorReason'", RelativeLayout.class);
    viewInviteVisitorReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectedWeChat = Utils.findRequiredViewAsType(source, R.id.tv_selected_we_chat, "field 'tvSelectedWeChat'", TextView.class);
    // The layout must declare this id as an AddVisitorOptionGroup, or the cast fails during
    // binding.
    target.llOptionGroup = Utils.findRequiredViewAsType(source, R.id.ll_option_group, "field 'llOptionGroup'", AddVisitorOptionGroup.class);
    target.ivEntranceReceive = Utils.findRequiredViewAsType(source, R.id.iv_entrance_receive, "field 'ivEntranceReceive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_entrance_receive, "field 'rlInviteEntranceReceive' and method 'onClick'");
    target.rlInviteEntranceReceive = Utils.castView(view, R.id.rl_invite_entrance_receive, "field 'rlInviteEntranceReceive'", RelativeLayout.class);
    viewInviteEntranceReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivEntranceScanCode = Utils.findRequiredViewAsType(source, R.id.iv_entrance_scan_code, "field 'ivEntranceScanCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_entrance_scan_code, "field 'rlInviteEntranceScanCode' and method 'onClick'");
    target.rlInviteEntranceScanCode = Utils.castView(view, R.id.rl_invite_entrance_scan_code, "field 'rlInviteEntranceScanCode'", RelativeLayout.class);
    viewInviteEntranceScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    target.ivUserPhone = Utils.findRequiredViewAsType(source, R.id.iv_user_phone, "field 'ivUserPhone'", TextView.class);
    // Must be an ObservableScrollView in the layout, not a plain ScrollView, or the cast fails.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ObservableScrollView.class);
    // The confirm control is a TextView that takes clicks, unlike the RelativeLayout rows bound
    // above.
    view = Utils.findRequiredView(source, R.id.tv_comfim_invite, "field 'tvComfimInvite' and method 'onClick'");
    target.tvComfimInvite = Utils.castView(view, R.id.tv_comfim_invite, "field 'tvComfimInvite'", TextView.class);
    viewComfimInvite = view;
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
    // Copied to a local so the activity's fields can still be cleared through it after this.target
    // is nulled.
    InviteVisitorActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding these views after unbind; later reads of
    // them in the activity give null.
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.ivRightHelp = null;
    target.divTabBar2 = null;
    target.llInviteVisitorWay = null;
    target.llInviteVisitorplan = null;
    target.viewInviteVisitorWeChatTips = null;
    target.llInviteVisitorEntranceWay = null;
    target.llInviteVisitorInterviewee = null;
    target.ivInviteMsg = null;
    target.rlInviteMsg = null;
    target.ivInviteWechate = null;
    target.rlInviteWechate = null;
    target.tvInviteVisitorDate = null;
    target.rlInviteVisitorDate = null;
    target.tvInviteVisitorTime = null;
    target.rlInviteVisitorTime = null;
    target.tvInviteVisitorAdd = null;
    target.rlInviteVisitorAdd = null;
    target.tvInviteVisitorReason = null;
    target.rlInviteVisitorReason = null;
    target.tvSelectedWeChat = null;
    target.llOptionGroup = null;
    target.ivEntranceReceive = null;
    target.rlInviteEntranceReceive = null;
    target.ivEntranceScanCode = null;
    target.rlInviteEntranceScanCode = null;
    target.ivUserName = null;
    target.ivUserPhone = null;
    target.svContainer = null;
    target.tvComfimInvite = null;

    // Each stored view still holds its debounced listener, which captures target; removing it ends
    // that reference. Every stored view is dereferenced without a null check, so this relies on
    // the constructor having completed.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewRightHelp.setOnClickListener(null);
    viewRightHelp = null;
    viewInviteMsg.setOnClickListener(null);
    viewInviteMsg = null;
    viewInviteWechate.setOnClickListener(null);
    viewInviteWechate = null;
    viewInviteVisitorDate.setOnClickListener(null);
    viewInviteVisitorDate = null;
    viewInviteVisitorTime.setOnClickListener(null);
    viewInviteVisitorTime = null;
    viewInviteVisitorAdd.setOnClickListener(null);
    viewInviteVisitorAdd = null;
    viewInviteVisitorReason.setOnClickListener(null);
    viewInviteVisitorReason = null;
    viewInviteEntranceReceive.setOnClickListener(null);
    viewInviteEntranceReceive = null;
    viewInviteEntranceScanCode.setOnClickListener(null);
    viewInviteEntranceScanCode = null;
    viewComfimInvite.setOnClickListener(null);
    viewComfimInvite = null;
  }
}
