package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.utils.floatswitch.FloatWindowHelper;
import com.bralerel.android_vip.common.utils.UrlParamParser;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.VipDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;
import com.bralerel.android_vip.main.model.entity.MySection;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.adapter.MySectionAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing MvpView lets presenter results come back through handleMessage. The retry,
 * off-network and loading callbacks do nothing here.
 */
public class CommonToolsActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_layout)
    RecyclerView mRecyclerView;

    /**
     * sections is the list the adapter shows and the list the click listener indexes, so both must
     * stay the same object.
     */
    private MySectionAdapter adapter;
    private List<MySection> sections;
    /**
     * Created lazily on the first scan or flash tap and reused for later requests.
     */
    private RxPermissions rxPermissions;
    @Override
    public void offNetClick(View view) {

    }


    /**
     * Bound through CommonToolsActivity_ViewBinding's debounced listener. Only the back view is
     * wired, and it closes the screen.
     */
    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    private void bindItemClick(MySectionAdapter work_adapter) {
        work_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Assumes the click position matches the index in sections. Header entries fall
                // through and do nothing.
                MySection mySection = sections.get(position);
                if (!mySection.isHeader) {
                    String targetUrl = mySection.t.getDestUrl();
                    // Items without a destination are ignored.
                    if (TextUtils.isEmpty(targetUrl)) return;
                    Intent intent;
                    // Branches are tested in order and the first matching prefix wins. Any URL
                    // that matches no prefix goes to the web-page fallback at the end.
                    if (targetUrl.startsWith("bralerel://meetingorder")) {
                        UmengAgent.onEvent(CommonToolsActivity.this, "click_meetroom_icon");
                        intent = new Intent(CommonToolsActivity.this, ReserveRoomActivity.class);
                    } else if (targetUrl.startsWith("bralerel://flash")) {
                        // checkLogin gates the tap and returns early when it fails. The shared
                        // launch at the bottom is never reached on this path.
                        if (!KrPermission.checkLogin(CommonToolsActivity.this)) {
                            return;
                        }
                        if (rxPermissions == null) {
                            rxPermissions = new RxPermissions(CommonToolsActivity.this);
                        }
                        ((MainPresenter) mPresenter).requestStoragePermission(Message.obtain(CommonToolsActivity.this, new Object[]{true, rxPermissions}));
                        return;
                    } else if (targetUrl.startsWith("bralerel://scan")) {//扫一扫
                        if (!KrPermission.checkLogin(CommonToolsActivity.this)) {
                            return;
                        }
                        if (rxPermissions == null) {
                            rxPermissions = new RxPermissions(CommonToolsActivity.this);
                        }
                        UmengAgent.onEvent(CommonToolsActivity.this, "click_rich_scan_icon");
                        ((MainPresenter) mPresenter).requestScanPermission(Message.obtain(CommonToolsActivity.this, new Object[]{true, rxPermissions}));
                        return;
                    } else if (targetUrl.startsWith("bralerel://shop")) {
                        if (!KrPermission.checkLogin(CommonToolsActivity.this)) {
                            return;
                        }
                        // Skips repeated quick taps so that only one shop-URL request is sent.
                        if (ViewUtils.isFastDoubleClick()) {
                            return;
                        }
                        ((MainPresenter) mPresenter).getShopUrl2(Message.obtain(CommonToolsActivity.this));
                        return;
                    } else if (targetUrl.startsWith("bralerel://visiter")) {
                        // Unlike the login-only checks, this one also checks the "VisitorBase" key
                        // before opening the visitor screen.
                        if (!KrPermission.checkAll(CommonToolsActivity.this, "VisitorBase")) {
                            return;
                        }
                        UmengAgent.onEvent(CommonToolsActivity.this, "Visitor_entry");
                        intent = new Intent(CommonToolsActivity.this, InviteVisitorActivity.class);
                    } else if (targetUrl.startsWith("bralerel://communitysteward")) {
                        if (!KrPermission.checkLogin(CommonToolsActivity.this)) {
                            return;
                        }
                        UmengAgent.onEvent(CommonToolsActivity.this, "clcik_community_guide");
                        intent = new Intent(CommonToolsActivity.this, CommunityGuideActivity.class);

                    } else if (targetUrl.startsWith("bralerel://problemfeedback")) {
                        UmengAgent.onEvent(CommonToolsActivity.this, "get_feed_back_panel");
                        intent = new Intent(CommonToolsActivity.this, FeedBackPanelActivity.class);
                    } else if (targetUrl.startsWith("bralerel://usertrack")) {
                        UmengAgent.onEvent(CommonToolsActivity.this, "click_member_flow");
                        // Shows a dialog instead of starting an activity, so the branch returns
                        // before startActivity.
                        new VipDialog(CommonToolsActivity.this).show();
                        return;
                    } else if (targetUrl.startsWith("wxmp://")) {
                        UmengAgent.onEvent(CommonToolsActivity.this, "get_feed_wx_program");
                        UrlParamParser parser = new UrlParamParser();
                        parser.parseWxParams(targetUrl);
                        // If the link has no originalId parameter, the tap does nothing.
                        String id = parser.getParam("originalId");
                        if (!TextUtils.isEmpty(id)) {
                            showWeChatDialog(id);
                        }
                        return;
                    } else {
                        UmengAgent.onEvent(CommonToolsActivity.this, "cloud_print_icon");
                        // The fallback opens the URL in MainCoreWebActivity and uses the icon name
                        // as the description. For example, the cloud-print URL matches no prefix,
                        // lands here, and contains "vendors/Print", so is_show is set to false.
                        intent = new Intent(CommonToolsActivity.this, MainCoreWebActivity.class);
                        intent.putExtra("url", mySection.t.getDestUrl());
                        intent.putExtra("desc", mySection.t.getIconName());
                        if (targetUrl.contains("vendors/Print")) {
                            intent.putExtra("is_show", false);
                        }
                    }
                    // Only reached by branches that assigned intent; every other branch returns
                    // first.
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * Shows a confirmation dialog and launches the mini program only after the user confirms.
     */
    private void showWeChatDialog(String orinalID) {
        // If WeChat is not installed, the user sees a short toast and no dialog is built.
        if (!ViewUtils.isWeChatInstalled(WEApplication.getInstance())) {
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_install_wx));
            return;
        }
        String jumpTitle = "即将跳转微信小程序，请确保微信已登陆！";
        MaterialDialog dialog = new MaterialDialog(CommonToolsActivity.this);
        View view = LayoutInflater.from(CommonToolsActivity.this).inflate(R.layout.layout_material_dialog_weixin, null);
        TextView content1 = view.findViewById(R.id.content1_message);
        TextView content2 = view.findViewById(R.id.content2_message);
        content1.setText(jumpTitle);
        // The second message is visible only when Build.MANUFACTURER matches this string; on other
        // devices it stays in the layout's default state.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            content2.setVisibility(View.VISIBLE);
            content2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean withInWX = FloatWindowHelper.hasFloatPermission(CommonToolsActivity.this);
                    // When the float-window check fails, the click opens the system
                    // overlay-permission screen for WeChat's package.
                    if (!withInWX) {
                        // ACTION_MANAGE_OVERLAY_PERMISSION exists only from API 23, so on older
                        // devices the click does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:com.tencent.mm"));
                            startActivity(intent);
                        }
                    }
                }
            });
        }


        dialog.setView(view)
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On Huawei devices the dialog stays open for a while before closing
                        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                            // Handler() uses the looper of the calling thread, which is the main
                            // thread inside a click callback. The dismissal runs 10000 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 10000);
                        } else {
                            dialog.dismiss();
                        }
                        // Runs right away on both paths, so WeChat is asked to open while the
                        // delayed dialog may still be showing.
                        launchMiniProgram(orinalID);
                    }
                }).setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * The WeChat request's userName carries the mini program's originalId. The return value of
     * sendReq is not checked.
     */
    private void launchMiniProgram(String userName) {
        IWXAPI api = WXAPIFactory.createWXAPI(WEApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = userName;  // 填小程序原始id
        // Opens the release build of the mini program.
        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(launchMiniProgramReq);
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_tools;
    }

    /**
     * The order matters: sections must exist before the adapter uses them and the listener reads
     * them. The footer is added before bindToRecyclerView attaches the adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(R.string.common_tools);
        ViewUtils.configRecyclerView(mRecyclerView, new GridLayoutManager(this, 4));
        sections = buildToolSections();
        adapter = new MySectionAdapter(R.layout.item_main_core, R.layout.item_section_head, sections);
        bindItemClick(adapter);
        View footer = createFooterView();
        adapter.addFooterView(footer);
        adapter.bindToRecyclerView(mRecyclerView);
    }

    private View createFooterView() {

        // The RecyclerView's parent is passed for layout parameters, with attachToRoot false,
        // because the adapter inserts the footer itself.
        return getLayoutInflater().inflate(R.layout.quick_footer_empty, (ViewGroup) mRecyclerView.getParent(), false);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * Builds five groups, each a header entry followed by its items. There are 5, 2, 2, 1 and 1
     * items, so the list holds 16 entries. One datas list is reused for every group.
     */
    public List<MySection> buildToolSections() {
        List<MySection> toolSections = new ArrayList<>();
        List<MainHomeBean.IconInfoBean> datas = new ArrayList<>();
        toolSections.add(new MySection(true, getString(R.string.easy_work), false));


        // Each IconInfoBean takes a destination URL, a label, a type string and an icon;
        // bindItemClick routes on the URL.
        datas.add(new MainHomeBean.IconInfoBean("bralerel://scan", getResources().getString(R.string.core_scan), "NATIVE", R.drawable.core_scan));
        datas.add(new MainHomeBean.IconInfoBean("bralerel://meetingorder", getResources().getString(R.string.core_meetingorder), "NATIVE", R.drawable.core_reserve));
        datas.add(new MainHomeBean.IconInfoBean("http://app.workhub.example/vendors/Print/index.html", getString(R.string.core_cloudprint), "HTML", R.drawable.core_print));
        datas.add(new MainHomeBean.IconInfoBean("wxmp://originalId=gh_placeholder1", getString(R.string.core_seat), "NATIVE", R.drawable.core_seat));
        datas.add(new MainHomeBean.IconInfoBean("bralerel://flash", getResources().getString(R.string.core_flash), "NATIVE", R.drawable.core_flash));
        for (MainHomeBean.IconInfoBean iconInfoBean : datas) {
            MySection section = new MySection(iconInfoBean);
            toolSections.add(section);
        }


        // Clearing datas keeps the next loop from wrapping the previous group's beans again. The
        // MySection entries already added keep their own beans.
        datas.clear();
        toolSections.add(new MySection(true, WEApplication.getInstance().getString(R.string.tool_visit), false));
        datas.add(new MainHomeBean.IconInfoBean("https://m.workhub.example/community", getString(R.string.core_look), "HTML", R.drawable.core_look));
        datas.add(new MainHomeBean.IconInfoBean("bralerel://visiter", getString(R.string.invite_visitor), "NATIVE", R.drawable.core_visitor));
        for (MainHomeBean.IconInfoBean iconInfoBean : datas) {
            MySection section = new MySection(iconInfoBean);
            toolSections.add(section);
        }


        datas.clear();
        toolSections.add(new MySection(true, WEApplication.getInstance().getString(R.string.tool_about), false));
        datas.add(new MainHomeBean.IconInfoBean("bralerel://communitysteward", getString(R.string.core_communitysteward), "NATIVE", R.drawable.core_guide));
        datas.add(new MainHomeBean.IconInfoBean("bralerel://problemfeedback", getString(R.string.core_problemfeedback), "NATIVE", R.drawable.core_feedback));
        for (MainHomeBean.IconInfoBean iconInfoBean : datas) {
            MySection section = new MySection(iconInfoBean);
            toolSections.add(section);
        }

        datas.clear();
        toolSections.add(new MySection(true, WEApplication.getInstance().getString(R.string.tool_recommend), false));
        datas.add(new MainHomeBean.IconInfoBean("wxmp://originalId=gh_placeholder2", getString(R.string.core_recommend_plan), "HTML", R.drawable.core_recommend));
        for (MainHomeBean.IconInfoBean iconInfoBean : datas) {
            MySection section = new MySection(iconInfoBean);
            toolSections.add(section);
        }

        datas.clear();
        toolSections.add(new MySection(true, "玩转积分", false));
        datas.add(new MainHomeBean.IconInfoBean("bralerel://shop", "积分商城", "NATIVE", R.drawable.core_shop));
        for (MainHomeBean.IconInfoBean iconInfoBean : datas) {
            MySection section = new MySection(iconInfoBean);
            toolSections.add(section);
        }
        return toolSections;
    }

    /**
     * hideLoading runs first for every message, including codes this switch ignores.
     */
    @Override
    public void handleMessage(Message message) {
        hideLoading();
        Intent intent;
        switch (message.what) {
            case 101:
                intent = new Intent(this, ScanActivity.class);
                startActivity(intent);
                break;
            case 102:
                intent = new Intent(this, FlashActivity.class);
                startActivity(intent);
                break;
            case 1001:
                String shopUrl = (String) message.obj;
                // An empty shop URL is dropped without any message to the user.
                if (!TextUtils.isEmpty(shopUrl)) {
                    intent = new Intent(this, BrowserAgentActivity.class);
                    intent.putExtra("url", shopUrl);
                    intent.putExtra("type", "SHOP");
                    startActivity(intent);
                    // The shop path is the only one that closes this screen after opening its
                    // target.
                    finish();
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
}
