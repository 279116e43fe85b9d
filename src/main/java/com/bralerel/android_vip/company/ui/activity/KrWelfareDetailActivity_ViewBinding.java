/*
 * Binds the welfare detail screen by finding each of its views under a root view and storing it in
 * a field of a KrWelfareDetailActivity. Eleven of those views get a debounced click listener that
 * forwards to the activity's single Onclick method. Each clickable view is also kept in a private
 * field here, so unbind can detach its listener after the activity's fields are nulled. The
 * constructor must finish before the activity uses its fields, and unbind must be called at most
 * once.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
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
import com.bralerel.android_vip.common.widget.TopicSortView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class KrWelfareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; unbind uses that null as its
   * already-cleared check.
   */
  private KrWelfareDetailActivity target;

  /**
   * This field and the ten like it below hold the clickable views so their listeners can be
   * removed later, even though the matching activity fields are cleared first.
   */
  private View viewIvWelfareTitlePhoto;

  private View viewRlSeeding;

  private View viewIvWelfareMapLogo;

  private View viewIvWelfareShopCall;

  private View viewLlWelfareSeeding;

  private View viewLlWelfareLeaveMsg;

  private View viewTvWelfareIdentity;

  private View viewLlBackImage;

  private View viewTvWelfareDetailName;

  private View viewTopBackImage;

  /**
   * ll_share has a listener but no activity field, so this is the only reference the binding keeps
   * to it.
   */
  private View viewLlShare;

  @UiThread
  public KrWelfareDetailActivity_ViewBinding(final KrWelfareDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, because each of
    // those views must be found once and then cast separately.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // Any layout change to these ids or widget types must match the field types.
    target.ivWelfareVagueBg = Utils.findRequiredViewAsType(source, R.id.iv_welfare_vague_bg, "field 'ivWelfareVagueBg'", ImageView.class);
    target.welfareRvBanner = Utils.findRequiredViewAsType(source, R.id.welfare_rv_banner, "field 'welfareRvBanner'", MZBannerView.class);
    target.tvBannerCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_current_num, "field 'tvBannerCurrentNum'", TextView.class);
    target.tvBannerSunNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_sun_num, "field 'tvBannerSunNum'", TextView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.rlWelfareBanner = Utils.findRequiredViewAsType(source, R.id.rl_welfare_banner, "field 'rlWelfareBanner'", RelativeLayout.class);
    // The lookup and the cast are split here because the uncast view also has to receive a
    // listener. The description names both the field and the method so that a missing-view error
    // points to both.
    view = Utils.findRequiredView(source, R.id.iv_welfare_title_photo, "field 'ivWelfareTitlePhoto' and method 'Onclick'");
    // castView throws if the layout's view is not a BorderRadiusImageView. If that happens, the
    // constructor aborts with earlier fields already assigned.
    target.ivWelfareTitlePhoto = Utils.castView(view, R.id.iv_welfare_title_photo, "field 'ivWelfareTitlePhoto'", BorderRadiusImageView.class);
    viewIvWelfareTitlePhoto = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, and calls doClick only for accepted clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same Onclick, so that method can tell the
        // eleven views apart only through v.
        target.Onclick(v);
      }
    });
    target.tvWelfareSell = Utils.findRequiredViewAsType(source, R.id.tv_welfare_sell, "field 'tvWelfareSell'", TextView.class);
    target.tv_money_new = Utils.findRequiredViewAsType(source, R.id.tv_money_new, "field 'tv_money_new'", MoneyTextView.class);
    target.tv_money_old = Utils.findRequiredViewAsType(source, R.id.tv_money_old, "field 'tv_money_old'", MoneyTextView.class);
    target.arrowWelfareSell = Utils.findRequiredViewAsType(source, R.id.arrow_welfare_sell, "field 'arrowWelfareSell'", ImageView.class);
    target.tvWelfareGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_goods_title, "field 'tvWelfareGoodsTitle'", TextView.class);
    target.tvWelfareGoods = Utils.findRequiredViewAsType(source, R.id.tv_welfare_goods, "field 'tvWelfareGoods'", TextView.class);
    target.tvWelfarePopularity = Utils.findRequiredViewAsType(source, R.id.tv_welfare_popularity, "field 'tvWelfarePopularity'", TextView.class);
    target.noRecycleView = Utils.findRequiredViewAsType(source, R.id.noRecycleView, "field 'noRecycleView'", NoScrollRecyclerView.class);
    target.tvUnseededEmpty = Utils.findRequiredViewAsType(source, R.id.tv_unseeded_empty, "field 'tvUnseededEmpty'", TextView.class);
    target.tvSeededIcon = Utils.findRequiredViewAsType(source, R.id.tv_seeded_icon, "field 'tvSeededIcon'", TextView.class);
    target.seedingPileLayout = Utils.findRequiredViewAsType(source, R.id.seeding_pile_layout, "field 'seedingPileLayout'", PileLayout.class);
    target.ivSeedingRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_seeding_right_arrow, "field 'ivSeedingRightArrow'", ImageView.class);
    target.llSeedingList = Utils.findRequiredViewAsType(source, R.id.ll_seeding_list, "field 'llSeedingList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_seeding, "field 'rlSeeding' and method 'Onclick'");
    target.rlSeeding = Utils.castView(view, R.id.rl_seeding, "field 'rlSeeding'", RelativeLayout.class);
    viewRlSeeding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // view1, view2, divTabBar and mWelfare_detail_part2 are bound as plain View, with no cast, so
    // any widget type in the layout is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.wvEventContent = Utils.findRequiredViewAsType(source, R.id.wv_event_content, "field 'wvEventContent'", WebView.class);
    target.wvLoading = Utils.findRequiredViewAsType(source, R.id.wv_loading, "field 'wvLoading'", RelativeLayout.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content_1, "field 'llContent1'", LinearLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.tvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'tvWelfareTips'", TextView.class);
    target.tvWelfareTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips_content, "field 'tvWelfareTipsContent'", TextView.class);
    target.tvWelfareAddress = Utils.findRequiredViewAsType(source, R.id.tv_welfare_address, "field 'tvWelfareAddress'", TextView.class);
    // The map logo and the shop call button are bound the same way as the title photo, and both go
    // through the shared Onclick.
    view = Utils.findRequiredView(source, R.id.iv_welfare_map_logo, "field 'ivWelfareMapLogo' and method 'Onclick'");
    target.ivWelfareMapLogo = Utils.castView(view, R.id.iv_welfare_map_logo, "field 'ivWelfareMapLogo'", ImageView.class);
    viewIvWelfareMapLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_shop_call, "field 'ivWelfareShopCall' and method 'Onclick'");
    target.ivWelfareShopCall = Utils.castView(view, R.id.iv_welfare_shop_call, "field 'ivWelfareShopCall'", ImageView.class);
    viewIvWelfareShopCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.llWelfareContact = Utils.findRequiredViewAsType(source, R.id.ll_welfare_contact, "field 'llWelfareContact'", LinearLayout.class);
    target.rlWelfareAddressAndPhone = Utils.findRequiredViewAsType(source, R.id.rl_welfare_address_and_phone, "field 'rlWelfareAddressAndPhone'", RelativeLayout.class);
    target.tvAllReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_all_reply_count, "field 'tvAllReplyCount'", TextView.class);
    target.topicSort = Utils.findRequiredViewAsType(source, R.id.topic_sort, "field 'topicSort'", TopicSortView.class);
    target.rlReplyCount = Utils.findRequiredViewAsType(source, R.id.rl_reply_count, "field 'rlReplyCount'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", NoScrollRecyclerView.class);
    target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips, "field 'tvNoticeTips'", TextView.class);
    target.llNoticeTips = Utils.findRequiredViewAsType(source, R.id.ll_notice_tips, "field 'llNoticeTips'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SpinKitView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlWelfare = Utils.findRequiredViewAsType(source, R.id.rlWelfare, "field 'rlWelfare'", LinearLayout.class);
    target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", HeadZoomScrollView.class);
    target.ivWelfareSeeding = Utils.findRequiredViewAsType(source, R.id.iv_welfare_seeding, "field 'ivWelfareSeeding'", ImageView.class);
    target.tvSeedingCount = Utils.findRequiredViewAsType(source, R.id.tv_seeding_count, "field 'tvSeedingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_welfare_seeding, "field 'llWelfareSeeding' and method 'Onclick'");
    target.llWelfareSeeding = Utils.castView(view, R.id.ll_welfare_seeding, "field 'llWelfareSeeding'", LinearLayout.class);
    viewLlWelfareSeeding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare_leave_msg, "field 'llWelfareLeaveMsg' and method 'Onclick'");
    target.llWelfareLeaveMsg = Utils.castView(view, R.id.ll_welfare_leave_msg, "field 'llWelfareLeaveMsg'", LinearLayout.class);
    viewLlWelfareLeaveMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_identity, "field 'tvWelfareIdentity' and method 'Onclick'");
    target.tvWelfareIdentity = Utils.castView(view, R.id.tv_welfare_identity, "field 'tvWelfareIdentity'", TextView.class);
    viewTvWelfareIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // divTabBar has no type check here, unlike the WelfareActivity binding, which requires an
    // ImageView for the same id.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.llWhiteTitle = Utils.findRequiredViewAsType(source, R.id.ll_white_title, "field 'llWhiteTitle'", TitleBar.class);
    // ivBackImage is a field only, while the click handler goes on the surrounding ll_back_image
    // view.
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_image, "field 'llBackImage' and method 'Onclick'");
    target.llBackImage = Utils.castView(view, R.id.ll_back_image, "field 'llBackImage'", LinearLayout.class);
    viewLlBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_detail_name, "field 'tvWelfareDetailName' and method 'Onclick'");
    target.tvWelfareDetailName = Utils.castView(view, R.id.tv_welfare_detail_name, "field 'tvWelfareDetailName'", TextView.class);
    viewTvWelfareDetailName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", TitleBar.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // topBackImage and llBackImage are separate views with separate listeners, but both clicks
    // reach the same Onclick.
    view = Utils.findRequiredView(source, R.id.top_back_image, "field 'topBackImage' and method 'Onclick'");
    target.topBackImage = Utils.castView(view, R.id.top_back_image, "field 'topBackImage'", LinearLayout.class);
    viewTopBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tvWelfareTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_title, "field 'tvWelfareTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The field name does not match the id view_welfare_detail_part2; only the id is used for the
    // lookup.
    target.mWelfare_detail_part2 = Utils.findRequiredView(source, R.id.view_welfare_detail_part2, "field 'mWelfare_detail_part2'");
    // The description names only the method because there is no field to assign. The view is still
    // required to exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'Onclick'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  /**
   * Clears every field set by the constructor and then removes the eleven click listeners. After
   * this call the activity holds no view references from this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the remaining statements
    // can still reach the activity.
    KrWelfareDetailActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments must list exactly the fields the constructor set; a field added there but
    // not here would keep its view alive after unbind.
    target.ivWelfareVagueBg = null;
    target.welfareRvBanner = null;
    target.tvBannerCurrentNum = null;
    target.tvBannerSunNum = null;
    target.llAd = null;
    target.rlWelfareBanner = null;
    target.ivWelfareTitlePhoto = null;
    target.tvWelfareSell = null;
    target.tv_money_new = null;
    target.tv_money_old = null;
    target.arrowWelfareSell = null;
    target.tvWelfareGoodsTitle = null;
    target.tvWelfareGoods = null;
    target.tvWelfarePopularity = null;
    target.noRecycleView = null;
    target.tvUnseededEmpty = null;
    target.tvSeededIcon = null;
    target.seedingPileLayout = null;
    target.ivSeedingRightArrow = null;
    target.llSeedingList = null;
    target.rlSeeding = null;
    target.view1 = null;
    target.wvEventContent = null;
    target.wvLoading = null;
    target.llContent1 = null;
    target.view2 = null;
    target.tvWelfareTips = null;
    target.tvWelfareTipsContent = null;
    target.tvWelfareAddress = null;
    target.ivWelfareMapLogo = null;
    target.ivWelfareShopCall = null;
    target.llWelfareContact = null;
    target.rlWelfareAddressAndPhone = null;
    target.tvAllReplyCount = null;
    target.topicSort = null;
    target.rlReplyCount = null;
    target.tvEmpty = null;
    target.rvComment = null;
    target.tvNoticeTips = null;
    target.llNoticeTips = null;
    target.indicator = null;
    target.rlLoading = null;
    target.rlWelfare = null;
    target.nswContent = null;
    target.ivWelfareSeeding = null;
    target.tvSeedingCount = null;
    target.llWelfareSeeding = null;
    target.llWelfareLeaveMsg = null;
    target.tvWelfareIdentity = null;
    target.divTabBar = null;
    target.llWhiteTitle = null;
    target.ivBackImage = null;
    target.llBackImage = null;
    target.tvWelfareDetailName = null;
    target.llTitle = null;
    target.flTitle = null;
    target.multiStateView = null;
    target.topBackImage = null;
    target.tvWelfareTitle = null;
    target.titleBar = null;
    target.mWelfare_detail_part2 = null;

    // These fields are non-null here, because a constructor that threw never returned a binding
    // that could be unbound.
    viewIvWelfareTitlePhoto.setOnClickListener(null);
    viewIvWelfareTitlePhoto = null;
    viewRlSeeding.setOnClickListener(null);
    viewRlSeeding = null;
    viewIvWelfareMapLogo.setOnClickListener(null);
    viewIvWelfareMapLogo = null;
    viewIvWelfareShopCall.setOnClickListener(null);
    viewIvWelfareShopCall = null;
    viewLlWelfareSeeding.setOnClickListener(null);
    viewLlWelfareSeeding = null;
    viewLlWelfareLeaveMsg.setOnClickListener(null);
    viewLlWelfareLeaveMsg = null;
    viewTvWelfareIdentity.setOnClickListener(null);
    viewTvWelfareIdentity = null;
    viewLlBackImage.setOnClickListener(null);
    viewLlBackImage = null;
    viewTvWelfareDetailName.setOnClickListener(null);
    viewTvWelfareDetailName = null;
    viewTopBackImage.setOnClickListener(null);
    viewTopBackImage = null;
    // Clearing each listener releases its anonymous class, which captures target, so no view keeps
    // the activity reachable.
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
