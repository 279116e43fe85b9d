/*
 * Binds the views of the activity's layout into fields of a VisitorDetailActivity, and undoes that
 * binding in unbind. The constructor looks up each view by resource id inside the given root view
 * and stores it, cast to the field's type, in the activity. The back-button container also gets a
 * click listener that forwards to target.onClick. The binding is cleared in unbind, which may run
 * only once: it nulls every bound field, detaches the listener and drops its own references.
 */
package com.bralerel.android_vip.main.ui.activity;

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
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.VisitorButtonLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; unbind sets it to null, and a null value is how a second
   * unbind is detected.
   */
  private VisitorDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view after the activity's own
   * field has been nulled.
   */
  private View llBackImageView;

  @UiThread
  public VisitorDetailActivity_ViewBinding(final VisitorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteDate = Utils.findRequiredViewAsType(source, R.id.tv_invite_date, "field 'tvInviteDate'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.dottedLine = Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
    // Cast to TextView, so the layout must declare a TextView (or subclass) for this id whatever
    // its prefix says.
    target.ivInviteAddress = Utils.findRequiredViewAsType(source, R.id.iv_invite_address, "field 'ivInviteAddress'", TextView.class);
    target.tvWelcomeWay = Utils.findRequiredViewAsType(source, R.id.tv_welcome_way, "field 'tvWelcomeWay'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvInviteStatus = Utils.findRequiredViewAsType(source, R.id.tv_invite_status, "field 'tvInviteStatus'", TextView.class);
    target.ivInviteDateWay = Utils.findRequiredViewAsType(source, R.id.iv_invite_date_way, "field 'ivInviteDateWay'", TextView.class);
    target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_visitor_num, "field 'tvVisitorNum'", TextView.class);
    target.rvInviteMsg = Utils.findRequiredViewAsType(source, R.id.rv_invite_msg, "field 'rvInviteMsg'", NoScrollRecyclerView.class);
    target.tvAcceptTitle = Utils.findRequiredViewAsType(source, R.id.tv_accept_title, "field 'tvAcceptTitle'", TextView.class);
    target.rvAccept = Utils.findRequiredViewAsType(source, R.id.rv_accept, "field 'rvAccept'", NoScrollRecyclerView.class);
    target.rlInviteEmpty = Utils.findRequiredViewAsType(source, R.id.rl_invite_empty, "field 'rlInviteEmpty'", RelativeLayout.class);
    target.llAccept = Utils.findRequiredViewAsType(source, R.id.ll_accept, "field 'llAccept'", LinearLayout.class);
    target.tvRefuseTitle = Utils.findRequiredViewAsType(source, R.id.tv_refuse_title, "field 'tvRefuseTitle'", TextView.class);
    target.rvRefuse = Utils.findRequiredViewAsType(source, R.id.rv_refuse, "field 'rvRefuse'", NoScrollRecyclerView.class);
    target.llInviteRefuse = Utils.findRequiredViewAsType(source, R.id.ll_invite_refuse, "field 'llInviteRefuse'", LinearLayout.class);
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", HeadZoomScrollView.class);
    target.visitorButtonLayout = Utils.findRequiredViewAsType(source, R.id.visitor_button_layout, "field 'visitorButtonLayout'", VisitorButtonLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.flImmersion = Utils.findRequiredViewAsType(source, R.id.fl_immersion, "field 'flImmersion'", FrameLayout.class);
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);
    // One lookup serves both the field and the listener, which is why the label names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.ll_back_image, "field 'llBackImage' and method 'onClick'");
    target.llBackImage = Utils.castView(view, R.id.ll_back_image, "field 'llBackImage'", LinearLayout.class);
    llBackImageView = view;
    // A debouncing listener drops clicks that arrive too soon after an earlier one, so a quick
    // double tap calls onClick once. It captures the final target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llViewMsgType = Utils.findRequiredViewAsType(source, R.id.view_msg_type, "field 'llViewMsgType'", LinearLayout.class);
    target.llViewWechatType = Utils.findRequiredViewAsType(source, R.id.view_wechat_type, "field 'llViewWechatType'", LinearLayout.class);
    target.llWhite = Utils.findRequiredViewAsType(source, R.id.ll_white, "field 'llWhite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a repeated call throws
    // at the check instead of nulling twice.
    VisitorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteDate = null;
    target.tvReason = null;
    target.dottedLine = null;
    target.ivInviteAddress = null;
    target.tvWelcomeWay = null;
    target.ivStatus = null;
    target.tvInviteStatus = null;
    target.ivInviteDateWay = null;
    target.tvVisitorNum = null;
    target.rvInviteMsg = null;
    target.tvAcceptTitle = null;
    target.rvAccept = null;
    target.rlInviteEmpty = null;
    target.llAccept = null;
    target.tvRefuseTitle = null;
    target.rvRefuse = null;
    target.llInviteRefuse = null;
    target.nswContent = null;
    target.visitorButtonLayout = null;
    target.multiStateView = null;
    target.flImmersion = null;
    target.ivBackImage = null;
    target.llBackImage = null;
    target.llViewMsgType = null;
    target.llViewWechatType = null;
    target.llWhite = null;

    // The anonymous listener holds the activity, so leaving it attached would keep the activity
    // reachable from the view after unbind.
    llBackImageView.setOnClickListener(null);
    llBackImageView = null;
  }
}
