/*
 * Connects an EditTeamInfoActivity to its inflated layout. The constructor looks up each view by
 * id in the source view, casts it, and assigns it to the matching activity field. For the eight
 * clickable views (the tips close icon, the seven rl rows and the back button), it also installs a
 * debounced listener that forwards to target.onClick. Those eight views are kept in private fields
 * so unbind can detach their listeners later. Binding must run on the UI thread before the
 * activity touches any bound field. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;

/**
 * Holds the activity and the clickable views between construction and unbind; a non-null target is
 * also what tells unbind it has not run yet.
 */
public class EditTeamInfoActivity_ViewBinding implements Unbinder {
  private EditTeamInfoActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the same view is also stored in
   * target.ivTeamInfoTipsClose, which unbind clears separately.
   */
  private View ivTeamInfoTipsCloseView;

  private View rl1View;

  private View rl2View;

  private View rl3View;

  private View rl4View;

  private View rl5View;

  private View rl6View;

  private View rl7View;

  private View ivBackImageView;

  /**
   * ButterKnife's Utils throws IllegalStateException if any id is absent from source or its view
   * is not the requested class, and the description string names the field in that message. Layout
   * and activity fields must therefore match exactly.
   */
  @UiThread
  public EditTeamInfoActivity_ViewBinding(final EditTeamInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used here, instead of findRequiredViewAsType,
    // because the raw View is also needed for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.iv_team_info_tips_close, "field 'ivTeamInfoTipsClose' and method 'onClick'");
    target.ivTeamInfoTipsClose = Utils.castView(view, R.id.iv_team_info_tips_close, "field 'ivTeamInfoTipsClose'", ImageView.class);
    ivTeamInfoTipsCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset
    // post, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views route to the same onClick, so the activity has to branch on
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    target.rlTeamInfoTips = Utils.findRequiredViewAsType(source, R.id.rl_team_info_tips, "field 'rlTeamInfoTips'", RelativeLayout.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivEditTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_edit_team_logo, "field 'ivEditTeamLogo'", BorderRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamSignature = Utils.findRequiredViewAsType(source, R.id.tv_team_signature, "field 'tvTeamSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onClick'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_team_declaration, "field 'tvTeamDeclaration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onClick'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamContacter = Utils.findRequiredViewAsType(source, R.id.tv_team_contacter, "field 'tvTeamContacter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_5, "field 'rl5' and method 'onClick'");
    target.rl5 = Utils.castView(view, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_team_link_phone, "field 'tvTeamLinkPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_6, "field 'rl6' and method 'onClick'");
    target.rl6 = Utils.castView(view, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamWx = Utils.findRequiredViewAsType(source, R.id.tv_team_wx, "field 'tvTeamWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_7, "field 'rl7' and method 'onClick'");
    target.rl7 = Utils.castView(view, R.id.rl_7, "field 'rl7'", RelativeLayout.class);
    rl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEditTeamCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_edit_team_company_name, "field 'tvEditTeamCompanyName'", TextView.class);
    target.tvEditTeamCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_edit_team_community_name, "field 'tvEditTeamCommunityName'", TextView.class);
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    // Cast to LinearLayout; if the layout declares another class for this id, binding throws here.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Bound as a plain View, so no class check applies to this id.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    // Must be a Switch in the layout, or the cast check throws.
    target.stitchHide = Utils.findRequiredViewAsType(source, R.id.stitch_hide, "field 'stitchHide'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTeamInfoActivity target = this.target;
    // A second unbind call throws here instead of doing nothing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call reaches the check above and fails.
    this.target = null;

    // Nulling the activity's fields means the activity no longer references views of a layout it
    // has finished with.
    target.ivTeamInfoTipsClose = null;
    target.rlTeamInfoTips = null;
    target.tvTeamName = null;
    target.rl1 = null;
    target.ivEditTeamLogo = null;
    target.rl2 = null;
    target.tvTeamSignature = null;
    target.rl3 = null;
    target.tvTeamDeclaration = null;
    target.rl4 = null;
    target.tvTeamContacter = null;
    target.rl5 = null;
    target.tvTeamLinkPhone = null;
    target.rl6 = null;
    target.tvTeamWx = null;
    target.rl7 = null;
    target.tvEditTeamCompanyName = null;
    target.tvEditTeamCommunityName = null;
    target.nswContent = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.stitchHide = null;

    // Each listener is detached before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures target.
    ivTeamInfoTipsCloseView.setOnClickListener(null);
    ivTeamInfoTipsCloseView = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    rl7View.setOnClickListener(null);
    rl7View = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
  }
}
