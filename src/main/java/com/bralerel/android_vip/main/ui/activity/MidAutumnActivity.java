/*
 * Runs a seasonal promotion screen with a calendar strip, one flash-sale card, four add-on card
 * offers, and shop and coupon entries. initData seeds the four add-on items locally, sets up both
 * lists, then asks EquityMarketPresenter for calendar, flash-sale and add-on data. Replies come
 * back through handleMessage, keyed by msg.what, which fills calendarList, card and the add-on
 * inventories. Click handlers log an analytics event and usually require login, then open a WeChat
 * mini program after a confirmation dialog, request a shop URL, or show a rule or banner dialog. A
 * network-change event re-requests all three data sets, and returning from another activity
 * re-requests the calendar.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.event.AppNetWorkChangeEvent;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.utils.H5UrlConfig;
import com.bralerel.android_vip.common.utils.floatswitch.FloatPermissionUtils;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.MidAutumnBannerDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsRechargeDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.textview.AutofitTextView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.presenter.EquityMarketPresenter;
import com.bralerel.android_vip.main.model.entity.AdditionBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.adapter.AdditionAdapter;
import com.bralerel.android_vip.main.ui.adapter.CalendarAdapter;
import com.bralerel.android_vip.member.model.entity.CalendarBean;
import com.bralerel.android_vip.member.model.entity.CardBean;
import com.bralerel.android_vip.user.ui.activity.PointsTaskActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MidAutumnActivity extends BaseActivity implements MvpView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.nsw_content)
    NestedScrollView nswContent;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.rl_seckill_card)
    RelativeLayout rlSeckillCard;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.rv_addition)
    NoScrollRecyclerView rvAddition;
    @BindView(R.id.tv_addition_desc_gift)
    AutofitTextView tvAdditionDescGift;
    @BindView(R.id.goods1)
    LinearLayout goods1;
    @BindView(R.id.goods2)
    LinearLayout goods2;
    @BindView(R.id.goods3)
    LinearLayout goods3;
    @BindView(R.id.goods4)
    LinearLayout goods4;
    @BindView(R.id.btn_weixin)
    TextView btnWeixin;
    @BindView(R.id.btn_signin)
    TextView btnSignin;
    @BindView(R.id.btn_seckill)
    TextView btnSeckill;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_seckill_desc)
    TextView tvSeckillDesc;
    @BindView(R.id.tv_seckill)
    ImageView tvSeckill;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_desc)
    TextView tvCardDesc;
    @BindView(R.id.tv_card_limit)
    TextView tvCardLimit;
    @BindView(R.id.tv_card_seckill_price)
    MoneyTextView tvCardSeckillPrice;
    @BindView(R.id.tv_miaoshajia)
    TextView tvMiaoshajia;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_card_desc2)
    TextView tvCardDesc2;
    @BindView(R.id.tv_calendar_desc)
    TextView tvCalendarDesc;
    @BindView(R.id.tv_calendar)
    ImageView tvCalendar;
    @BindView(R.id.tv_addition_desc)
    TextView tvAdditionDesc;
    @BindView(R.id.tv_addition)
    ImageView tvAddition;
    @BindView(R.id.tv_coupon_desc)
    TextView tvCouponDesc;
    @BindView(R.id.tv_coupon)
    ImageView tvCoupon;
    @BindView(R.id.tv_points)
    ImageView tvPoints;

    private ImageLoader imageLoader;
    private TipsRechargeDialog rechargeTipsDialog;
    /**
     * Mini program target and page paths passed to openMiniProgram; memberEmptionPath gets an id
     * query appended per item, while the other two are used as they stand.
     */
    private String miniProgramUserName = "YOUR_MINI_PROGRAM_USER_NAME";
    private String customerServicePath = "/activities/pages/customer/customer?sors=2";
    private String insideSalePath = "activities/pages/insideSale/insideSale?id=586&sors=2";
    private String memberEmptionPath = "/activities/pages/memberEmption/memberEmption";
    /**
     * Created on the first showBannerDialog call and reused afterwards.
     */
    private MidAutumnBannerDialog bannerDialog;
    /**
     * First flash-sale card from the latest non-empty reply; stays null until then, and the
     * seckill button does nothing while it is null.
     */
    private CardBean card;
    private CalendarAdapter calendarAdapter;
    private AdditionAdapter additionAdapter;
    /**
     * Both lists are handed to the adapters by reference, so they must be changed in place and
     * followed by notifyDataSetChanged; assigning a new list would leave the adapters showing the
     * old one.
     */
    private List<CalendarBean> calendarList = new ArrayList<>();
    private List<AdditionBean> additionList = new ArrayList<>();

    /**
     * Returns with a toast when WeChat is not installed; otherwise shows a confirmation dialog,
     * and only its positive button goes on to launchMiniProgram with the same userName and path.
     */
    private void openMiniProgram(String userName, String path) {
        if (!ViewUtils.isWeixinInstalled(WEApplication.getInstance())) {
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_install_wx));
            return;
        }
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_weixin, null);
        TextView content1 = (TextView) view.findViewById(R.id.content1_message);
        TextView content2 = (TextView) view.findViewById(R.id.content2_message);
        content1.setText("即将跳转微信小程序，请确保微信已登录！");
        // On matching manufacturers a second hint line is shown; tapping it opens the
        // overlay-permission settings for WeChat's package, but only when the permission is
        // missing and the API level is at least 23, where ACTION_MANAGE_OVERLAY_PERMISSION exists.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            content2.setVisibility(View.VISIBLE);
            content2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean mFloatLayoutPermission = FloatPermissionUtils.checkFloatPermission(MidAutumnActivity.this);
                    if (!mFloatLayoutPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);// android6.0
                        intent.setData(Uri.parse("package:com.tencent.mm"));
                        startActivity(intent);
                    }
                }
            });
        }
        // Cancelling or touching outside the dialog only dismisses it, so nothing is launched.
        mMaterialDialog.setView(view)
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        launchMiniProgram(userName, path);

                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();

                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * A null or empty path leaves req.path unset, so the mini program opens at its default page;
     * environment type 0 selects the release build and any other value selects the preview build.
     */
    private void launchMiniProgram(String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(WEApplication.getInstance(), "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = H5UrlConfig.getEnvironmentType(this) == 0 ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Reads only the first goods entry of card, so card must be non-null with at least one goods
     * entry; handleMessage case 2 calls this only after assigning card.
     */
    private void updateCardView() {
        tvCardName.setText(card.getCardName());
        tvCardDesc2.setText(card.getProductDesc());
        tvCardLimit.setText(card.getUserCardGoodsVOs().get(0).getSpec());
        tvCardSeckillPrice.setScaleF(0.7f);
        // Prices are shown as the sale price prefixed with a currency sign, and the original price
        // is padded with spaces so the strike-through set in initData extends past the digits.
        tvCardSeckillPrice.setTextMoney("¥" + card.getUserCardGoodsVOs().get(0).getSalePrice());
        tvOriginalPrice.setText(" 原价: ¥" + card.getUserCardGoodsVOs().get(0).getPrice() + " ");
        // Two palettes: SUIXIN_CARD gets the blue-grey scheme, and any other type, including a
        // null cardType, gets the brown one; the constant-first equals keeps null from throwing.
        if ("SUIXIN_CARD".equals(card.getCardType())) {
            rlSeckillCard.setBackgroundResource(R.drawable.bg_suixin);
            tvCardDesc.setText("可预订大厅工位");
            tvCardName.setTextColor(Color.parseColor("#274770"));
            tvCardDesc.setTextColor(Color.parseColor("#8794A1"));
            tvCardDesc2.setTextColor(Color.parseColor("#8794A1"));
            tvCardLimit.setTextColor(Color.parseColor("#274770"));
            tvCardSeckillPrice.setTextColor(Color.parseColor("#274770"));
            tvMiaoshajia.setTextColor(Color.parseColor("#274770"));
            tvOriginalPrice.setTextColor(Color.parseColor("#8794A1"));
            btnSeckill.setBackgroundResource(R.drawable.shape_btn_mid_autumn_16_suixin);
        } else {
            rlSeckillCard.setBackgroundResource(R.drawable.bg_zhuanxin);
            tvCardDesc.setText("可预订大厅、办公室工位");
            tvCardName.setTextColor(Color.parseColor("#934F13"));
            tvCardDesc.setTextColor(Color.parseColor("#B98B53"));
            tvCardDesc2.setTextColor(Color.parseColor("#B98B53"));
            tvCardLimit.setTextColor(Color.parseColor("#934F13"));
            tvCardSeckillPrice.setTextColor(Color.parseColor("#934F13"));
            tvMiaoshajia.setTextColor(Color.parseColor("#934F13"));
            tvOriginalPrice.setTextColor(Color.parseColor("#B98B53"));
            btnSeckill.setBackgroundResource(R.drawable.shape_btn_mid_autumn_16);
        }
        // Runs after the palette branch so a sold-out state overrides the type-specific button
        // background; e.g. inventory 0 gives the disabled drawable and the sold-out label, and
        // inventory 3 keeps the palette button with the buy label.
        if (card.getUserCardGoodsVOs().get(0).getInventory() <= 0) {
            btnSeckill.setBackgroundResource(R.drawable.shape_btn_mid_autumn_16_dis);
            btnSeckill.setText("已抢光");
        } else {
            btnSeckill.setText("立即秒杀");
        }
    }

    /**
     * Must run before the presenter requests in initData, because handleMessage uses
     * calendarAdapter and additionAdapter as soon as replies arrive.
     */
    private void initRecyclerViews() {
        ViewUtils.configRecyclerView(rvCalendar, new KrLayoutManager(this));
        ViewUtils.configRecyclerView(rvAddition, new KrLayoutManager(this));
        // Spacing values are given in dp and converted to pixels; the calendar gets horizontal
        // padding plus a bottom gap, and the add-on list gets vertical gaps.
        SpaceItemDecoration dotItemDecoration1 = new SpaceItemDecoration(
                ViewUtils.dp2px(4f), 0, ViewUtils.dp2px(4f), 0, 0, ViewUtils.dp2px(8f));
        rvCalendar.addItemDecoration(dotItemDecoration1);
        SpaceItemDecoration dotItemDecoration2 = new SpaceItemDecoration(
                0, ViewUtils.dp2px(8f), 0, ViewUtils.dp2px(8f), 0, 0);
        rvAddition.addItemDecoration(dotItemDecoration2);
        calendarAdapter = new CalendarAdapter(calendarList);
        additionAdapter = new AdditionAdapter(additionList);
        calendarAdapter.bindToRecyclerView(rvCalendar);
        additionAdapter.bindToRecyclerView(rvAddition);
        // Logs a per-position analytics event for positions 0 to 3, then requires login, then
        // checks the inventory stored in additionList, which case 3 of handleMessage keeps
        // current.
        additionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        UmengAgent.onEvent(MidAutumnActivity.this, "click_card_goods1");
                        break;
                    case 1:
                        UmengAgent.onEvent(MidAutumnActivity.this, "click_card_goods2");
                        break;
                    case 2:
                        UmengAgent.onEvent(MidAutumnActivity.this, "click_card_goods3");
                        break;
                    case 3:
                        UmengAgent.onEvent(MidAutumnActivity.this, "click_card_goods4");
                        break;
                    default:
                        break;
                }
                if (!KrPermission.checkLogin(MidAutumnActivity.this)) {
                    return;
                }
                if (additionList.get(position).getInventory() <= 0) {
                    ToastTools.showShort(MidAutumnActivity.this, "商品已售罄，看看其它商品吧~");
                } else {
                    // The item id is spliced into the member page path; e.g. an item with id 212
                    // opens memberEmption?id=212&source=mem&channel=online_appmember&sors=2.
                    openMiniProgram(miniProgramUserName, memberEmptionPath + "?" + "id=" + additionList.get(position).getId() + "&source=mem&channel=online_appmember&sors=2");
                }
            }
        });
    }

    /**
     * obtainPresenter returns this, and every mPresenter use in this class casts to
     * EquityMarketPresenter, so the type must stay the same.
     */
    public EquityMarketPresenter createPresenter() {
        return new EquityMarketPresenter(AppComponent.from(this));
    }

    /**
     * Created once and reused; the rule text is set after show() on each call.
     */
    public void showRuleDialog() {
        if (rechargeTipsDialog == null) {
            rechargeTipsDialog = new TipsRechargeDialog(this);
        }
        rechargeTipsDialog.show();
        rechargeTipsDialog.setTextRule("活动规则", getString(R.string.rule_mid_autumn_detail));
    }

    /**
     * The first call creates the dialog, shows it and loads the four banner images; later calls
     * only show it again, so the image list is set once.
     */
    public void showBannerDialog() {
        if (bannerDialog == null) {
            bannerDialog = new MidAutumnBannerDialog(this);
            bannerDialog.show();
            ArrayList<Integer> images = new ArrayList<>();
            images.add(R.drawable.pic_goods1);
            images.add(R.drawable.pic_goods2);
            images.add(R.drawable.pic_goods3);
            images.add(R.drawable.pic_goods4);
            bannerDialog.setBannerList(images);
        } else {
            bannerDialog.show();
        }
    }

    /**
     * Every reply first calls hideLoading, which is empty here. -999999 shows a network-error
     * toast, 1 is the calendar, 2 the flash-sale cards, 3 the add-on inventories, and 1001 a shop
     * URL; other codes are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        switch (msg.what) {
            case -999999:// net error
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            case 1:// get calendar success;
                List<CalendarBean> data = (List<CalendarBean>) msg.obj;
                // Each entry's date is parsed as yyyy-MM-dd; toPos ends as the index of the last
                // entry dated today, or 0 when none is.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                int toPos = 0;
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        Calendar mCalendar = Calendar.getInstance();
                        try {
                            mCalendar.setTime(simpleDateFormat1.parse(data.get(i).getDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (DateUtils.isToday(mCalendar.getTime())) {
                            toPos = i;
                        }
                    }
                    // A null or empty reply skips this block, so the previously shown calendar
                    // stays as it is.
                    calendarList.clear();
                    calendarList.addAll(data);
                    calendarAdapter.notifyDataSetChanged();
                    // Scrolls so that today's entry has three entries before it; e.g. toPos 5
                    // scrolls to position 2, while toPos 0 to 2 leaves the list at the top.
                    if (toPos >= 3) {
                        rvCalendar.scrollToPosition(toPos - 3);
                    }
                }
                break;
            case 2: //get seckill;
                List<CardBean> cards = (List<CardBean>) msg.obj;
                // A null or empty list shows the empty placeholder and keeps the previous card
                // value.
                if (cards != null && cards.size() > 0) {
                    card = cards.get(0);
                    updateCardView();
                    rlEmpty.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case 3: //get addtion;
                // Copies inventories into the seeded additionList by matching goods ids; entries
                // with no match keep their current inventory, and the list's order and size never
                // change. E.g. a goods entry with id 213 and inventory 0 marks the seeded entry
                // with id 213 as sold out.
                List<CardBean> lst = (List<CardBean>) msg.obj;
                for (CardBean bean : lst) {
                    for (CardBean.UserCardGoodsVOsBean goodsBean : bean.getUserCardGoodsVOs()) {
                        for (AdditionBean addBean : additionList) {
                            if (goodsBean.getId() == addBean.getId()) {
                                addBean.setInventory(goodsBean.getInventory());
                            }
                        }
                    }
                }
                additionAdapter.notifyDataSetChanged();
                break;
            case 1001:
                // A null or empty URL is ignored; otherwise the URL opens in BrowserAgentActivity
                // with type SHOP.
                String url = (String) msg.obj;
                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(this, BrowserAgentActivity.class);
                    intent1.putExtra("url", url);
                    intent1.putExtra("type", "SHOP");
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Order matters: seed additionList, build the adapters, then fire the three presenter requests
     * whose replies land in handleMessage.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        imageLoader = AppComponent.from(this).imageLoader();
        titleName.setText("礼遇中秋 惠聚时氪");
        // Paint.setFlags replaces the whole flag set, which also clears anti-aliasing, so each
        // setFlags call is followed by setAntiAlias(true).
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
        tvAdditionDescGift.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvAdditionDescGift.getPaint().setAntiAlias(true);//抗锯齿
        // These four entries fix the add-on list's content and order before any reply; later
        // replies only update their inventories and never add or remove entries.
        additionList.add(new AdditionBean(211, "中秋限定专心卡", "ZHUANXIN_CARD", "6个月", "¥8499", "¥8499", "+1元享礼盒"));
        additionList.add(new AdditionBean(212, "中秋限定随心月卡", "SUIXIN_CARD", "6个月", "¥4699", "¥4699", "+9元享礼盒"));
        additionList.add(new AdditionBean(213, "中秋限定专心次卡", "ZHUANXIN_CARD", "60次", "¥4299", "¥4299", "+9元享礼盒"));
        additionList.add(new AdditionBean(214, "中秋限定随心次卡", "SUIXIN_CARD", "60次", "¥2699", "¥2699", "+19元享礼盒"));
        initRecyclerViews();
        ((EquityMarketPresenter) mPresenter).getCalendarList(Message.obtain(this));
        ((EquityMarketPresenter) mPresenter).getSeckillCards(Message.obtain(this, new Object[]{"FLASH_SALE_CARD"}));
        ((EquityMarketPresenter) mPresenter).getAdditionCards(Message.obtain(this, new Object[]{"PRICE_MARKUP_CARD"}));
    }

    /**
     * Returns the layout resource for the base class to inflate before initData runs.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_mid_autumn;
    }

    @Override
    public Presenter obtainPresenter() {
        return createPresenter();
    }

    /**
     * Refreshes the calendar for any request or result code, which covers returning from the
     * sign-in screen so its result shows in the calendar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((EquityMarketPresenter) mPresenter).getCalendarList(Message.obtain(this));
    }

    /**
     * The fast double-click guard runs first; in each login-gated case the analytics event is
     * logged before the login check, so it is recorded even when login fails.
     */
    @OnClick({R.id.btn_weixin, R.id.btn_signin, R.id.btn_seckill, R.id.iv_back_image, R.id.tv_desc, R.id.tv_addition_desc_gift,
            R.id.goods1, R.id.goods2, R.id.goods3, R.id.goods4, R.id.iv_coupon, R.id.rl_empty})
    public void onClick(View view) {
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_weixin:
                UmengAgent.onEvent(this, "click_customer_service");
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                openMiniProgram(miniProgramUserName, customerServicePath);
                break;
            case R.id.btn_signin:
                UmengAgent.onEvent(this, "click_to_sign_in");
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                // This request code is separate from msg.what 1001 in handleMessage, and
                // onActivityResult does not check it.
                startActivityForResult(new Intent(this, PointsTaskActivity.class), 1001);
                break;
            case R.id.btn_seckill:
                UmengAgent.onEvent(this, "click_mid_autumn_seckill");
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                // Stays a no-op until a flash-sale reply has set card.
                if (card == null) {
                    return;
                }
                // Uses the same first goods entry as updateCardView, so the button label and this
                // check agree on stock.
                if (card.getUserCardGoodsVOs().get(0).getInventory() <= 0) {
                    ToastTools.showShort(this, "商品已售罄，看看其它商品吧~");
                } else {
                    openMiniProgram(miniProgramUserName, memberEmptionPath + "?" + "id=" + card.getUserCardGoodsVOs().get(0).getId() + "&source=mem&channel=online_appmember&sors=2");
                }
                break;
            case R.id.iv_coupon:
                UmengAgent.onEvent(this, "click_meeting_room_coupon");
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                openMiniProgram(miniProgramUserName, insideSalePath);
                break;
            // Only back and the two dialog entries skip the login check.
            case R.id.iv_back_image:
                MidAutumnActivity.this.finish();
                break;
            case R.id.tv_desc:
                showRuleDialog();
                break;
            case R.id.tv_addition_desc_gift:
                showBannerDialog();
                break;
            // The four goods cases differ only in the analytics event name; each requests the same
            // shop URL, whose reply arrives as code 1001.
            case R.id.goods1:
                UmengAgent.onEvent(this, "click_mid_autumn_goods1");
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                ((EquityMarketPresenter) mPresenter).getShopUrl(Message.obtain(this));
                break;
            case R.id.goods2:
                UmengAgent.onEvent(this, "click_mid_autumn_goods2");
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                ((EquityMarketPresenter) mPresenter).getShopUrl(Message.obtain(this));
                break;
            case R.id.goods3:
                UmengAgent.onEvent(this, "click_mid_autumn_goods3");
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                ((EquityMarketPresenter) mPresenter).getShopUrl(Message.obtain(this));
                break;
            case R.id.goods4:
                UmengAgent.onEvent(this, "click_mid_autumn_goods4");
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                ((EquityMarketPresenter) mPresenter).getShopUrl(Message.obtain(this));
                break;
            default:
                break;
        }
    }

    /**
     * Any network-change event triggers all three requests again without inspecting the event,
     * refreshing the calendar, flash-sale card and add-on inventories.
     */
    @Subscriber
    public void onEvent(AppNetWorkChangeEvent event) {
        ((EquityMarketPresenter) mPresenter).getCalendarList(Message.obtain(this));
        ((EquityMarketPresenter) mPresenter).getSeckillCards(Message.obtain(this, new Object[]{"FLASH_SALE_CARD"}));
        ((EquityMarketPresenter) mPresenter).getAdditionCards(Message.obtain(this, new Object[]{"PRICE_MARKUP_CARD"}));
    }
}
