/*
 * Shows the user's profile tab: a header with name, slogan, avatar, points, level and growth value
 * read from SharedPrefs, badge counters for reservations, visitors, activities and team bills, and
 * admin and team cards shown by the leader flag and team id. initData fills the header and badges
 * from cached prefs and, when logged in, asks UserPresenter for member and team info; replies come
 * back through handleMessage, which redraws the header, caches the team list for the team-page
 * clicks, or opens a shop URL. EventBus subscribers change the counters, refetch data or scroll to
 * top when other screens post events, and onActivityResult merges level and score returned by
 * child screens. The four int counters are the shared badge state: prefs load them, events add
 * deltas, and opening a list sets both the field and its "bralerel_vip_sp" key to 0.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.PostNumFlag;
import com.bralerel.android_vip.common.event.RedDotEvent;
import com.bralerel.android_vip.common.event.RefreshMineEvent;
import com.bralerel.android_vip.common.event.TabSelectedEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.floatswitch.FloatWindowHelper;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsEditPersonalDataDialog;
import com.bralerel.android_vip.common.widget.springanim.SpringScaleInterpolator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.EventRedFour;
import com.bralerel.android_vip.main.model.entity.GoMainTab;
import com.bralerel.android_vip.main.model.entity.GoMemberTab;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.member.ui.activity.MyDynamicActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.user.model.entity.ChangeNameEvent;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.activity.AttentionTalkPointListActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyColleaguesActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyPrintActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyReservationActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyTeamFreeLimitActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyVisitorActivity;
import com.bralerel.android_vip.user.ui.activity.EditTeamInfoActivity;
import com.bralerel.android_vip.user.ui.activity.EditTeamListActivity;
import com.bralerel.android_vip.user.ui.activity.LevelActivity;
import com.bralerel.android_vip.user.ui.activity.MessageCenterActivity;
import com.bralerel.android_vip.user.ui.activity.MyBillsListActivity;
import com.bralerel.android_vip.user.ui.activity.MyColleaguesActivity;
import com.bralerel.android_vip.user.ui.activity.MyCommentActivity;
import com.bralerel.android_vip.user.ui.activity.MyEventListActivity;
import com.bralerel.android_vip.user.ui.activity.MyFollowActivity;
import com.bralerel.android_vip.user.ui.activity.MyPrintActivity;
import com.bralerel.android_vip.user.ui.activity.MyReservationListActivity;
import com.bralerel.android_vip.user.ui.activity.MyVisitorActivity;
import com.bralerel.android_vip.user.ui.activity.MyWelfareActivity;
import com.bralerel.android_vip.user.ui.activity.PointsDetailListActivity;
import com.bralerel.android_vip.user.ui.activity.PointsTaskActivity;
import com.bralerel.android_vip.user.ui.activity.RechargeActivity;
import com.bralerel.android_vip.user.ui.activity.SettingActivity;
import com.bralerel.android_vip.user.ui.activity.TeamFreeLimitActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.bralerel.android_vip.user.ui.activity.UserInfoActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineFragment extends BaseFragment implements MvpView {

    /**
     * setupRipple gives this row a borderless ripple, and initData caches its layout params. The
     * cast there needs this view's parent to be a RelativeLayout.
     */
    @BindView(R.id.rl_my_message)
    RelativeLayout rlMyMessage;
    @BindView(R.id.v_bill_center)
    View vBillCenter;
    /**
     * Team-bill badge: the count followed by the mine_team_bill_paying string, with "99" as the
     * highest number shown.
     */
    @BindView(R.id.tv_team_bills_count)
    TextView tvTeamBillsCount;
    @BindView(R.id.rl_team_bills)
    RelativeLayout rlTeamBills;
    @BindView(R.id.center_line_meeting)
    View centerLineMeeting;
    @BindView(R.id.rl_mine_meeting)
    RelativeLayout rlMineMeeting;
    @BindView(R.id.center_line_activitys)
    View centerLineActivitys;
    @BindView(R.id.rl_my_activitys)
    RelativeLayout rlMyActivitys;
    @BindView(R.id.rl_my_attention)
    RelativeLayout rlMyAttention;
    @BindView(R.id.ll_my_dynamic)
    LinearLayout llMyDynamic;
    @BindView(R.id.center_line_visitor)
    View centerLineVisitor;
    @BindView(R.id.rl_my_visitor)
    RelativeLayout rlMyVisitor;
    /**
     * Bound like the rows around it but not wired up in this class, so clicks on it do nothing
     * here.
     */
    @BindView(R.id.rl_detail)
    LinearLayout rlDetail;
    @BindView(R.id.ll_points_task)
    LinearLayout llPointsTask;
    @BindView(R.id.v_talkpoint_center)
    View vTalkpointCenter;
    @BindView(R.id.ll_my_follow)
    LinearLayout llMyFollow;
    @BindView(R.id.rl_my_print)
    RelativeLayout rlMyPrint;
    @BindView(R.id.ll_my_tip)
    LinearLayout llMyTip;
    /**
     * Shown only when a recommend URL is stored; a tap goes through confirmOpenMiniProgram.
     */
    @BindView(R.id.ll_my_recommend)
    LinearLayout llMyRecommend;
    @BindView(R.id.ll_team_bills)
    LinearLayout llTeamBills;
    @BindView(R.id.ll_team_visitor)
    LinearLayout llTeamVisitor;
    @BindView(R.id.ll_mine_limit)
    LinearLayout llMineLimit;
    @BindView(R.id.ll_team_print)
    LinearLayout llTeamPrint;
    @BindView(R.id.ll_team_home)
    LinearLayout llTeamHome;
    @BindView(R.id.ll_mine_member)
    LinearLayout llMineMember;
    @BindView(R.id.tv_mine_team_name)
    TextView tvMineTeamName;
    @BindView(R.id.tv_mine_msg)
    TextView tvMineMsg;
    /**
     * Visible only when SharedPrefs.isLeader() is true; refreshUserInfo recomputes this on every
     * header refresh.
     */
    @BindView(R.id.ll_admin_card)
    LinearLayout llAdminCard;
    /**
     * Hidden when the stored team id is 0; otherwise it shows the team label built in
     * refreshUserInfo.
     */
    @BindView(R.id.ll_team_card)
    LinearLayout llTeamCard;
    @BindView(R.id.ll_team_meet_reserve)
    LinearLayout llTeamMeetReserve;
    @BindView(R.id.ll_team_member)
    LinearLayout llTeamMember;
    @BindView(R.id.rl_mine)
    RelativeLayout rlMine;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.tv_value)
    TextView tvValue;


    @BindView(R.id.rl_my_setting)
    RelativeLayout rlMySetting;
    @BindView(R.id.rl_my_welfare)
    RelativeLayout rlMyWelfare;

    @BindView(R.id.red_dot_msg)
    TextView redDotMsg;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Divider that the scroll listener shows once the page leaves the top and hides again at the
     * top.
     */
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * The three red-dot badges show the raw count up to 99, then "99+", and are hidden when the
     * count is 0 or less.
     */
    @BindView(R.id.red_dot_meeting)
    TextView redDotMeeting;
    @BindView(R.id.red_dot_activitys)
    TextView redDotActivitys;
    @BindView(R.id.red_dot_attention)
    TextView redDotAttention;
    @BindView(R.id.tv_mine_points_num)
    TextView tvMinePointsNum;
    @BindView(R.id.red_dot_visitor)
    TextView redDotVisitor;
    @BindView(R.id.ll_points_detail)
    LinearLayout llPointsDetail;


    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_points_shop)
    LinearLayout llPointsShop;
    @BindView(R.id.ll_team_limit)
    LinearLayout llTeamLimit;
    /**
     * Starts in whatever state the layout gives it; initData only ever makes it visible, when
     * SharedPrefs.isShowPointsRecharge() is true.
     */
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.ll_team_info)
    LinearLayout llTeamInfo;
    @BindView(R.id.ll_my_home)
    LinearLayout llMyHome;

    /**
     * Level-up banner: showLevelUp slides and fades it in, and animateUpgradeHint moves it back
     * out three seconds later.
     */
    @BindView(R.id.upgrade_hint)
    TextView upgradeHint;


    /**
     * Items from the latest non-empty team-list reply, with the first one marked checked. It is
     * passed whole to the team screens and the team editor, and an empty reply leaves it as it
     * was.
     */
    private ArrayList<EditTeamInfoBean> teamList = new ArrayList<>();
    /**
     * Shared by the onClick cases: those that break leave an intent here for the single
     * startActivity at the end of onClick.
     */
    private Intent navIntent;
    /**
     * The four counters below drive the badges. loadRedDotCounts reads them from prefs,
     * PostNumFlag adds deltas, RedDotEvent type 8 changes teamBillNum, and opening a list resets
     * one to 0.
     */
    public int teamBillNum;
    public int visitorNum;
    public int reserveNum;
    public int activityNum;
    /**
     * Only ever set to 0, when the attention list is opened; no badge reads it.
     */
    public int attentionNum;
    /**
     * Read when the fragment is constructed and again on PermissionChangeEvent; an empty value
     * hides the recommend row.
     */
    private String recommendKey = SharedPrefs.getRecommendUrl();
    private WEApplication application;
    /**
     * Set to true when a team-list reply has no items, which makes openTeamPage refetch instead of
     * navigating. It starts false, so team pages can open with an empty teamList before any reply
     * arrives.
     */
    private boolean noTeam;
    /**
     * Chosen by refreshUserInfo: the nickname, else getName2(), else the logged-out text. It is
     * also the avatar's initials source and an extra for UserDetailActivity.
     */
    private String userName;
    private Drawable avatarDrawable;
    private TipsEditPersonalDataDialog personalDataDialog;
    private RelativeLayout.LayoutParams messageLayoutParams;
    /**
     * Loaded from "guide_tab_welfare" in "setting_sp". While true, a member-info reply with
     * getAlreadyDone() == 0 opens the edit-profile tip. Reselecting the tab while already at the
     * top clears it.
     */
    private boolean guideWelfare;
    private ImageLoader imageLoader;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false leaves attaching the view to the fragment framework; the container only
        // supplies layout params.
        return layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false);
    }

    /**
     * obtainPresenter delegates here. The request methods later cast the inherited presenter field
     * back to UserPresenter, so the two must stay the same type.
     */
    public UserPresenter newPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(getActivity()));
    }

    /**
     * 成长值更新，只更新成长值
     */
    public void showValue(int mineValue) {
        // Formats the growth value with the value_num string resource and leaves the level text as
        // it is.
        tvValue.setText(getString(R.string.value_num, mineValue));
    }

    /**
     * 成长值更新升级
     */
    public void showLevelUp(int mineLevel, int mineValue) {
        // Returns at once when the banner view is not bound, so in that case neither the level nor
        // the value text is updated either.
        if (upgradeHint == null) return;
        tvLevel.setText("Lv." + mineLevel);
        tvValue.setText(getString(R.string.value_num, mineValue));

        // Entrance: the banner moves from 56dp below its place up to 0 while its alpha goes from 0
        // to 1. Both animations run together for 3000 ms with a SpringScaleInterpolator(0.6).
        ObjectAnimator upgradeHintTranslation = ObjectAnimator.ofFloat(upgradeHint, View
                .TRANSLATION_Y, ViewUtils.dp2px(56.0F), 0.0F);
        ObjectAnimator upgradeHintAlpha = ObjectAnimator.ofFloat(upgradeHint, View.ALPHA, 0.0F, 1.0F);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.6f));
        animatorSet.playTogether(upgradeHintTranslation, upgradeHintAlpha);
        animatorSet.start();

        // Queues the exit to run when the 3 s entrance ends. new Handler() binds to the calling
        // thread's Looper, so this must be called on a Looper thread such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateUpgradeHint();
            }
        }, 3000);
    }

    @Override
    public void initData(Bundle bundle) {
        // Taken from the same app component that newPresenter builds its UserPresenter from.
        imageLoader = PresenterFactory.obtainAppComponent(getActivity()).imageLoader();
        guideWelfare = SharedPrefs.getInstance(getActivity(), "setting_sp")
                .getBoolean("guide_tab_welfare", false);
        // Must run after the views are bound, because it sets backgrounds on the message and
        // setting rows.
        setupRipple();
        if (!TextUtils.isEmpty(recommendKey)) {
            llMyRecommend.setVisibility(View.VISIBLE);
        } else {
            llMyRecommend.setVisibility(View.GONE);
        }

        application = WEApplication.getInstance();
        messageLayoutParams = (RelativeLayout.LayoutParams) rlMyMessage.getLayoutParams();


        // Opens the mini program with an empty path, so launchMiniProgram leaves request.path
        // unset.
        llMyRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmOpenMiniProgram("YOUR_MINI_PROGRAM_ID", "");
            }
        });

        rlMySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(navIntent);
            }
        });

        // The prefs-backed header and badges fill in at once. The logged-in requests below update
        // them later, when replies reach handleMessage.
        setupScrollListener();
        refreshUserInfo();
        loadRedDotCounts();

        if (KrPermission.isLogin()) {
            requestMemberInfo();
            requestTeamInfo();
        }

        // Only ever makes the row visible here; a later false value does not hide it again.
        if (SharedPrefs.isShowPointsRecharge()) {
            llRecharge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks that WeChat is installed before leaving the app; if it is missing, only a toast is
     * shown. Otherwise a confirm dialog is built, and its positive button launches the mini
     * program with the given id and path.
     */
    private void confirmOpenMiniProgram(final String miniId, final String path) {
        if (!ViewUtils.isWxInstalled(WEApplication.getInstance())) {
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_install_wx));
            return;
        }


        final MaterialDialog dialogMinuPro = new MaterialDialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_material_dialog_weixin, null);

        TextView content1TextView = (TextView) contentView.findViewById(R.id.content1_message);
        TextView content2TextView = (TextView) contentView.findViewById(R.id.content2_message);
        content1TextView.setText("即将跳转微信小程序，请确保微信已登陆！");


        // Matches Build.MANUFACTURER without regard to case. On matching devices a second line
        // appears, and tapping it opens the overlay-permission settings. That happens only on API
        // 23+ and only when FloatWindowHelper reports that the permission is missing.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            content2TextView.setVisibility(View.VISIBLE);
            content2TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((!FloatWindowHelper.hasPermission(getActivity())) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                        Intent intent = new Intent(android.provider.Settings
                                .ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The "package:" URI points the settings screen at the WeChat package
                        // instead of this app.
                        intent.setData(Uri.parse("package:" + "com.tencent.mm"));
                        startActivity(intent);
                    }
                }
            });
        }


        dialogMinuPro.setView(contentView)
                .setPositiveButton(getString(R.string.btn_confirm), new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On the matched manufacturer the dismiss is put off by 10000 ms; on other
                        // devices the dialog closes at once. In both cases launchMiniProgram runs
                        // straight after this branch.
                        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialogMinuPro.dismiss();
                                }
                            }, 10000);
                        } else {
                            dialogMinuPro.dismiss();
                        }

                        launchMiniProgram(miniId, path);
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMinuPro.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }


    private void launchMiniProgram(final String miniId, final String path) {
        // Builds a launch request whose userName carries the mini-program id. path is set only
        // when it is non-empty, and the request is sent through the API object created here.
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(WEApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
        request.userName = miniId;
        if (!TextUtils.isEmpty(path)) {
            request.path = path;
        }
        request.miniprogramType = 0;
        api.sendReq(request);
    }


    /**
     * Rebuilds the header from SharedPrefs alone, with no network call. Logged out, the name and
     * slogan are replaced by fixed text, so the slogan row is then always visible. handleMessage,
     * onClick's login gate and several events call this to redraw.
     */
    private void refreshUserInfo() {
        userName = SharedPrefs.getNick();
        if (TextUtils.isEmpty(userName)) {
            userName = SharedPrefs.getName2();
        }
        String slogan = SharedPrefs.getSlogan();

        if (!KrPermission.isLogin()) {
            userName = "未登录";
            slogan = "点击登录，领福利";
        }

        tvUserName.setText(userName);
        if (TextUtils.isEmpty(slogan)) {
            tvSlogan.setVisibility(View.GONE);
        } else {
            tvSlogan.setVisibility(View.VISIBLE);
            tvSlogan.setText(slogan);
        }

        // Joining with "" turns the int into text; setText(int) would treat the number as a string
        // resource id.
        tvMinePointsNum.setText("" + SharedPrefs.getPoints());
        tvLevel.setText("Lv." + SharedPrefs.getCurrLevel());
        tvValue.setText(getString(R.string.value_num, SharedPrefs.getCurrScore()));

        // Initials avatar: 70dp square, 20dp white text, at most 2 characters taken from userName
        // (the logged-out text when signed out).
        avatarDrawable = AvatarGenerator.getInstance()
                .setWidth(ViewUtils.dp2px(70.0F))
                .setHeight(ViewUtils.dp2px(70.0F))
                .setTextSize(ViewUtils.dp2px(20.0F))
                .setTextColor(Color.parseColor("#ffffff"))
                .setMaxLength(2, false)
                .createDrawable(userName);

        // Both branches load the same avatar URL sized to 70dp and differ only in the placeholder:
        // the default icon when logged out, the initials drawable when logged in. Using the
        // application context ties the Glide request to the app's lifecycle rather than the
        // fragment's.
        if (!KrPermission.isLogin()) {
            Glide.with(application)
                    .load(ImageUrlUtils.buildImageUrl(WEApplication.getInstance(), SharedPrefs.getAvatar(), ViewUtils.dp2px(70.0F)))
                    .apply(new RequestOptions().placeholder(R.drawable.def_steward_icon))
                    .into(ivUserPic);
        } else {
            Glide.with(application)
                    .load(ImageUrlUtils.buildImageUrl(WEApplication.getInstance(), SharedPrefs.getAvatar(), ViewUtils.dp2px(70.0F)))
                    .apply(new RequestOptions().placeholder(avatarDrawable))
                    .into(ivUserPic);
        }


        if (SharedPrefs.isLeader()) {
            llAdminCard.setVisibility(View.VISIBLE);
        } else {
            llAdminCard.setVisibility(View.GONE);
        }

        // A team id of 0 means no team. Otherwise the label is the team name; or, with no team
        // name, company·community when the company is set and the community is not the "please
        // select" value in either language; or the company alone; or, with no company, the
        // community. Example: company "Acme", community "Harbor" → "Acme·Harbor".
        if (SharedPrefs.getTeamId() == 0) {
            llTeamCard.setVisibility(View.GONE);
        } else {
            llTeamCard.setVisibility(View.VISIBLE);
            String city = SharedPrefs.getUserCommunityName();
            if (TextUtils.isEmpty(SharedPrefs.getTeamName())) {
                if (TextUtils.isEmpty(SharedPrefs.getCompanyName())) {
                    tvMineTeamName.setText(city);
                } else {
                    if (!"请选择".equals(city) && !"please select".equals(city)) {
                        tvMineTeamName.setText(SharedPrefs.getCompanyName() + "·" + city);
                    } else {
                        tvMineTeamName.setText(SharedPrefs.getCompanyName());
                    }
                }

            } else {
                tvMineTeamName.setText(SharedPrefs.getTeamName());
            }
        }

    }

    /**
     * Reloads the four badge counters from "bralerel_vip_sp", each defaulting to 0, then redraws
     * the badges. The attention counter is not read here.
     */
    private void loadRedDotCounts() {
        reserveNum = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                .getInt("USER_RESERVE_NUM", 0);
        activityNum = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                .getInt("USER_ACTIVITY_COUNT", 0);
        visitorNum = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                .getInt("USER_VISITER_Num", 0);
        teamBillNum = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                .getInt("USER_TEAM_BILL_NUM", 0);
        refreshBadges();
    }


    @Override
    public BasePresenter2 obtainPresenter() {
        return newPresenter();
    }

    /**
     * Public hook that re-reads points from prefs. The null check lets it run safely before the
     * views are bound.
     */
    public void refreshPoints() {
        if (tvMinePointsNum != null) {
            tvMinePointsNum.setText("" + SharedPrefs.getPoints());
        }
    }

    /**
     * Passes this fragment as the Message target so the presenter's reply can come back through
     * handleMessage.
     */
    private void requestMemberInfo() {
        ((UserPresenter) presenter).getEditUserInfo3(Message.obtain(this));
    }

    /**
     * Asks for the team list. The reply updates teamList and noTeam in handleMessage; this method
     * does not navigate.
     */
    private void requestTeamInfo() {
        ((UserPresenter) presenter).getTeamList2(Message.obtain(this));
    }

    /**
     * Redraws the badges after PostNumFlag deltas. For each counter the three checks run in order
     * and later ones win: non-zero shows the number, 0 or less hides, and above 99 replaces the
     * text with a cap. Example: reserveNum -3 is first shown as "-3", then hidden; 150 is shown,
     * then relabelled "99+".
     */
    private void updateBadges() {
        //团队账单
        if (teamBillNum != 0) {
            tvTeamBillsCount.setVisibility(View.VISIBLE);
            tvTeamBillsCount.setBackgroundResource(R.drawable.icon_mine_team_bills_count);
            tvTeamBillsCount.setText(teamBillNum + getString(R.string.mine_team_bill_paying));
        }

        if (teamBillNum <= 0) {
            tvTeamBillsCount.setVisibility(View.GONE);
        }

        if (teamBillNum > 99) {
            tvTeamBillsCount.setVisibility(View.VISIBLE);
            tvTeamBillsCount.setBackgroundResource(R.drawable.icon_mine_team_bills_count);
            tvTeamBillsCount.setText("99" + getString(R.string.mine_team_bill_paying));
        }

        //会议室预定
        if (reserveNum != 0) {
            redDotMeeting.setVisibility(View.VISIBLE);
            redDotMeeting.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotMeeting.setText("" + reserveNum);
        }

        if (reserveNum <= 0) {
            redDotMeeting.setVisibility(View.GONE);
        }

        if (reserveNum > 99) {
            redDotMeeting.setVisibility(View.VISIBLE);
            redDotMeeting.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotMeeting.setText("99+");
        }

        //访客记录
        if (visitorNum != 0) {
            redDotVisitor.setVisibility(View.VISIBLE);
            redDotVisitor.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotVisitor.setText("" + visitorNum);
        }
        if (visitorNum <= 0) {
            redDotVisitor.setVisibility(View.GONE);
        }
        if (visitorNum > 99) {
            redDotVisitor.setVisibility(View.VISIBLE);
            redDotVisitor.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotVisitor.setText("99+");
        }

        //活动
        if (activityNum != 0) {
            redDotActivitys.setVisibility(View.VISIBLE);
            redDotActivitys.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotActivitys.setText("" + activityNum);
        }

        if (activityNum <= 0) {
            redDotActivitys.setVisibility(View.GONE);
        }

        if (activityNum > 99) {
            redDotActivitys.setVisibility(View.VISIBLE);
            redDotActivitys.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotActivitys.setText("99+");
        }
    }

    /**
     * Same rules as updateBadges, run after loadRedDotCounts reloads the fields from prefs. Team
     * bills add the mine_team_bill_paying string to the number: 5 shows "5" plus that string, and
     * 120 shows "99" plus that string, with no "+".
     */
    private void refreshBadges() {
        //团队账单
        if (teamBillNum != 0) {
            tvTeamBillsCount.setVisibility(View.VISIBLE);
            tvTeamBillsCount.setBackgroundResource(R.drawable.icon_mine_team_bills_count);
            tvTeamBillsCount.setText(teamBillNum + getString(R.string.mine_team_bill_paying));
        }

        if (teamBillNum <= 0) {
            tvTeamBillsCount.setVisibility(View.GONE);
        }

        if (teamBillNum > 99) {
            tvTeamBillsCount.setVisibility(View.VISIBLE);
            tvTeamBillsCount.setBackgroundResource(R.drawable.icon_mine_team_bills_count);
            tvTeamBillsCount.setText("99" + getString(R.string.mine_team_bill_paying));
        }

        //会议室预定
        if (reserveNum != 0) {
            redDotMeeting.setVisibility(View.VISIBLE);
            redDotMeeting.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotMeeting.setText("" + reserveNum);
        }

        if (reserveNum <= 0) {
            redDotMeeting.setVisibility(View.GONE);
        }

        if (reserveNum > 99) {
            redDotMeeting.setVisibility(View.VISIBLE);
            redDotMeeting.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotMeeting.setText("99+");
        }

        //访客记录
        if (visitorNum != 0) {
            redDotVisitor.setVisibility(View.VISIBLE);
            redDotVisitor.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotVisitor.setText("" + visitorNum);
        }
        if (visitorNum <= 0) {
            redDotVisitor.setVisibility(View.GONE);
        }
        if (visitorNum > 99) {
            redDotVisitor.setVisibility(View.VISIBLE);
            redDotVisitor.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotVisitor.setText("99+");
        }

        //活动
        if (activityNum != 0) {
            redDotActivitys.setVisibility(View.VISIBLE);
            redDotActivitys.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotActivitys.setText("" + activityNum);
        }

        if (activityNum <= 0) {
            redDotActivitys.setVisibility(View.GONE);
        }

        if (activityNum > 99) {
            redDotActivitys.setVisibility(View.VISIBLE);
            redDotActivitys.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
            redDotActivitys.setText("99+");
        }
    }

    /**
     * OnScrollChangeListener needs API 23, so on older devices the divider never changes
     * visibility here.
     */
    private void setupScrollListener() {
        //ScrollView 滚动事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                           int oldScrollY) {
                    if (divTabBar == null) return;
                    //下滑的时候，只允许oldScrollY == 0 变化
                    if (scrollY > 0) {
                        if (oldScrollY != 0) return;
                        divTabBar.setVisibility(View.VISIBLE);
                    } else {
                        divTabBar.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Branches on resultCode only; requestCode is never read. Any code not listed, including
     * RESULT_OK (-1) and RESULT_CANCELED (0), falls to the final else, which scrolls to top and
     * refetches member info.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 || resultCode == 1002) {
            if (data == null) return;
            // A missing extra gives 0, which can never beat a stored value, so the checks below
            // leave prefs as they are.
            int level = data.getIntExtra("CURR_LEVEL", 0);
            int score = data.getIntExtra("CURR_SCORE", 0);

            // Level and score only ever go up. Example: stored level 3 and a returned 4 saves 4,
            // plays the level-up banner and asks the presenter to clear level data for level 4; a
            // returned 2 changes nothing.
            if (score > SharedPrefs.getCurrScore()) {
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                        .setInt("currScore", score);
            }

            if (level > SharedPrefs.getCurrLevel()) {
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                        .setInt("currLevel", level);
                // Reads the values back from prefs, so the score saved just above is the one
                // shown.
                showLevelUp(SharedPrefs.getCurrLevel(), SharedPrefs.getCurrScore());

                //clean level data
                ((UserPresenter) presenter).postLevelDataClean3(
                        Message.obtain(this, new Object[]{SharedPrefs.getCurrLevel()}));
            }

            // Redrawn even when nothing changed, so the text always matches the stored score.
            tvValue.setText(getString(R.string.value_num, SharedPrefs.getCurrScore()));
            // Code 1002 merges level and score like 1001, then also posts GoMemberTab.
            if (resultCode == 1002) {
                EventBus.getDefault().post(new GoMemberTab());
            }

        } else if (resultCode == 1005) {
            //无需处理
        } else if (resultCode == 1004) {
            EventBus.getDefault().post(new GoMemberTab());
        } else if (resultCode == 1006) {
            EventBus.getDefault().post(new GoMainTab());
        } else {
            if (scrollview != null) {
                scrollview.scrollTo(0, 0);
            }
            requestMemberInfo();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Called for every message before the switch; in this class the method is empty.
        hideLoading();
        switch (message.what) {
            case 6:
                //用户基本信息
                final MemberInfoBean userInfoBean = (MemberInfoBean) message.obj;

                // Redraws the header from prefs. The bean itself is read only for
                // getAlreadyDone().
                refreshUserInfo();

                // Shows the edit-profile tip only while guideWelfare is set and getAlreadyDone()
                // returns 0. Its confirm button opens UserInfoActivity and then dismisses the
                // dialog.
                if (guideWelfare && userInfoBean.getAlreadyDone() == 0) {
                    personalDataDialog = new TipsEditPersonalDataDialog(getActivity());
                    personalDataDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                            startActivity(intent);
                            personalDataDialog.dismiss();
                        }
                    });
                    personalDataDialog.show();
                }

                break;

            case 1:
                TeamInfoBeanList teamBean = (TeamInfoBeanList) message.obj;

                // Only a non-empty list replaces teamList, and its first item is marked checked. A
                // null or empty reply sets noTeam and keeps the old items, which the ll_team_info
                // click still uses.
                if (teamBean != null && teamBean.getItems() != null && teamBean.getItems().size() > 0) {
                    teamList.clear();
                    teamList.addAll(teamBean.getItems());
                    teamList.get(0).setCheck(true);
                    noTeam = false;
                } else {
                    noTeam = true;
                }
                break;

            case 1001:
                String shopUrl = (String) message.obj;
                // Opens the in-app browser tagged "SHOP" when the URL is non-empty; an empty URL
                // does nothing.
                if (!TextUtils.isEmpty(shopUrl)) {
                    Intent intent = new Intent(getActivity(), BrowserAgentActivity.class);
                    intent.putExtra("url", shopUrl);
                    intent.putExtra("type", "SHOP");
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
    }

    /**
     * Login gate first: when KrPermission.checkLogin returns false, the header and badges are
     * re-read and nothing opens. After that, cases that break launch navIntent at the end, and
     * cases that return either start their own screen or do nothing.
     */
    @OnClick({R.id.ll_recharge, R.id.rl_level, R.id.rl_my_message, R.id.rl_mine, R.id.ll_points_shop, R.id.ll_points_task, R.id.ll_points_detail, R.id.rl_my_welfare,
            R.id.rl_mine_meeting, R.id.rl_my_print, R.id.rl_my_visitor, R.id.rl_my_activitys, R.id.ll_my_home, R.id.ll_my_dynamic, R.id.ll_my_tip, R.id.ll_my_follow, R.id.rl_my_attention,
            R.id.ll_mine_limit, R.id.ll_mine_member, R.id.ll_team_home, R.id.ll_team_info, R.id.rl_team_bills, R.id.ll_team_meet_reserve, R.id.ll_team_print, R.id.ll_team_limit, R.id.ll_team_member,
            R.id.ll_team_visitor})
    public void onClick(View view) {
        if (!KrPermission.checkLogin(getActivity())) {
            refreshUserInfo();
            loadRedDotCounts();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_mine:
                navIntent = new Intent(getActivity(), UserInfoActivity.class);
                break;

            case R.id.rl_my_message:
                navIntent = new Intent(getActivity(), MessageCenterActivity.class);
                break;

            // Opens reservations, then posts a FIVE RedDotEvent with type4 3 and the stored count
            // made negative (stored 7 → -7). It then hides the badge and sets both the pref and
            // the field to 0. This class's own RedDotEvent handler acts only on type4 8, so it
            // ignores this post.
            case R.id.rl_mine_meeting:
                navIntent = new Intent(getActivity(), MyReservationListActivity.class);
                startActivity(navIntent);
                RedDotEvent redDotEvent = new RedDotEvent(RedDotEvent.RedDotType.FIVE);
                redDotEvent.setType4(3);
                redDotEvent.setType4Reserve(-SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                        .getInt("USER_RESERVE_NUM", 0));
                EventBus.getDefault().post(redDotEvent);
                redDotMeeting.setVisibility(View.GONE);
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setInt("USER_RESERVE_NUM", 0);
                reserveNum = 0;
                return;

            // Same clearing flow as reservations, for activities: type4 4, the negated
            // USER_ACTIVITY_COUNT, then the badge, pref and field are all cleared.
            case R.id.rl_my_activitys:
                navIntent = new Intent(getActivity(), MyEventListActivity.class);
                startActivity(navIntent);
                RedDotEvent redDotEvent2 = new RedDotEvent(RedDotEvent.RedDotType.FIVE);
                redDotEvent2.setType4(4);
                redDotEvent2.setType4Activity(-SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                        .getInt("USER_ACTIVITY_COUNT", 0));
                EventBus.getDefault().post(redDotEvent2);
                redDotActivitys.setVisibility(View.GONE);
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setInt("USER_ACTIVITY_COUNT", 0);
                activityNum = 0;
                return;

            // Resets only the field; no pref is written, no badge changes and no event is posted.
            case R.id.rl_my_attention:
                navIntent = new Intent(getActivity(), AttentionTalkPointListActivity.class);
                startActivity(navIntent);
                attentionNum = 0;
                return;

            // Same clearing flow for visitors: type4 5 with the negated USER_VISITER_Num.
            case R.id.rl_my_visitor:
                navIntent = new Intent(getActivity(), MyVisitorActivity.class);
                startActivity(navIntent);
                RedDotEvent redDotEvent4 = new RedDotEvent(RedDotEvent.RedDotType.FIVE);
                redDotEvent4.setType4(5);
                redDotEvent4.setType4Visiter(-SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                        .getInt("USER_VISITER_Num", 0));
                EventBus.getDefault().post(redDotEvent4);
                redDotVisitor.setVisibility(View.GONE);
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setInt("USER_VISITER_Num", 0);
                visitorNum = 0;
                return;

            // Each team-lead entry logs its analytics event and then goes through openTeamPage,
            // which checks that a team exists.
            case R.id.rl_team_bills:
                UmengAgent.onEvent(getActivity(), "click_team_lead_team_bill");
                openTeamPage(MyBillsListActivity.class);
                return;

            case R.id.ll_team_limit:
                UmengAgent.onEvent(getActivity(), "click_team_lead_team_limit");
                openTeamPage(CompanyTeamFreeLimitActivity.class);
                return;

            case R.id.ll_team_meet_reserve:
                UmengAgent.onEvent(getActivity(), "click_team_lead_team_meet_room");
                openTeamPage(CompanyReservationActivity.class);
                return;

            case R.id.ll_team_member:
                UmengAgent.onEvent(getActivity(), "click_team_lead_team_member");
                openTeamPage(CompanyColleaguesActivity.class);
                return;

            // The reply is handled by onActivityResult through its resultCode; codes 1001 and 1002
            // merge level and score.
            case R.id.rl_level:
                navIntent = new Intent(getActivity(), LevelActivity.class);
                startActivityForResult(navIntent, 1001);
                return;

            case R.id.ll_recharge:
                navIntent = new Intent(getActivity(), RechargeActivity.class);
                break;

            case R.id.ll_points_task:
                navIntent = new Intent(getActivity(), PointsTaskActivity.class);
                // The returned resultCode decides the outcome: 1004 switches to the member tab,
                // and 1001 or 1002 merge level and score.
                startActivityForResult(navIntent, 1004);
                return;

            case R.id.ll_points_shop:
                // Ignores fast repeat taps so the shop URL is not requested twice. handleMessage's
                // case 1001 is the path that opens a returned shop URL.
                if (ViewUtils.isFastDoubleClick()) return;
                //打开积分商城 URL
                ((UserPresenter) presenter).getShopUrl3(Message.obtain(this));
                return;

            case R.id.ll_mine_limit:
                // Needs the "TeamFreeBase" permission as well as login; without it, nothing opens.
                if (!KrPermission.checkAll(getActivity(), "TeamFreeBase")) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "click_mine_free_bill");
                navIntent = new Intent(getActivity(), TeamFreeLimitActivity.class);
                break;

            case R.id.ll_mine_member:
                UmengAgent.onEvent(getActivity(), "click_mine_team_member");
                navIntent = new Intent(getActivity(), MyColleaguesActivity.class);
                // The team id is passed as an int here, while ll_team_home passes it as a String
                // under "teamId".
                navIntent.putExtra("extra_team_colleagues_type", "mineFragment");
                navIntent.putExtra("extra_team_id", SharedPrefs.getTeamId());//所属团队id
                break;

            case R.id.ll_team_print:
                UmengAgent.onEvent(getActivity(), "click_team_lead_team_print");
                openTeamPage(CompanyPrintActivity.class);
                return;

            case R.id.rl_my_print:
                navIntent = new Intent(getActivity(), MyPrintActivity.class);
                break;

            case R.id.ll_team_visitor:
                UmengAgent.onEvent(getActivity(), "click_team_lead_team_visitor");
                openTeamPage(CompanyVisitorActivity.class);
                return;

            case R.id.ll_team_info:
                UmengAgent.onEvent(getActivity(), "click_team_lead_team_info");
                // With no cached teams this only refetches, and the user must tap again. More than
                // one team opens the list editor with the whole list; exactly one opens the
                // single-team editor with that item.
                if (teamList == null || teamList.size() == 0) {
                    requestTeamInfo();
                    return;
                }
                if (teamList.size() > 1) {
                    navIntent = new Intent(getActivity(), EditTeamListActivity.class);
                    navIntent.putParcelableArrayListExtra("team_list_key", teamList);
                } else {
                    navIntent = new Intent(getActivity(), EditTeamInfoActivity.class);
                    navIntent.putExtra("extra_team_data", teamList.get(0));
                }
                break;

            case R.id.ll_team_home:
                UmengAgent.onEvent(getActivity(), "click_mine_team");
                navIntent = new Intent(getActivity(), TeamDetailsActivity.class);
                navIntent.putExtra("teamId", "" + SharedPrefs.getTeamId());
                // Request code 1003 has no branch of its own; onActivityResult acts only on the
                // resultCode the team screen returns.
                startActivityForResult(navIntent, 1003);
                return;

            case R.id.rl_my_welfare:
                navIntent = new Intent(getActivity(), MyWelfareActivity.class);
                break;


            case R.id.ll_my_dynamic:
                navIntent = new Intent(getActivity(), MyDynamicActivity.class);
                break;
            case R.id.ll_my_follow:
                navIntent = new Intent(getActivity(), MyFollowActivity.class);
                break;
            // Opens the user's own detail page using the stored id and avatar and the name picked
            // by refreshUserInfo.
            case R.id.ll_my_home:
                navIntent = new Intent(getActivity(), UserDetailActivity.class);
                navIntent.putExtra("user_key", SharedPrefs.getId());
                navIntent.putExtra("pic_url", SharedPrefs.getAvatar());
                navIntent.putExtra("user_name", userName);
                break;
            case R.id.ll_my_tip:
                navIntent = new Intent(getActivity(), MyCommentActivity.class);
                break;
            case R.id.ll_points_detail:
                navIntent = new Intent(getActivity(), PointsDetailListActivity.class);
                break;
            // Ids not listed here do nothing, so navIntent is never started from a stale value.
            default:
                return;
        }
        startActivity(navIntent);
    }

    /**
     * 团队主页跳转保护处理
     */
    private void openTeamPage(Class cls) {
        if (noTeam) {
            requestTeamInfo();
        } else {
            navIntent = new Intent(getActivity(), cls);
            navIntent.putExtra("TEAM_BILL_COUNT", teamBillNum);
            navIntent.putParcelableArrayListExtra("team_list_key", teamList);
            startActivity(navIntent);
        }
    }

    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        recommendKey = SharedPrefs.getRecommendUrl();
        if (!TextUtils.isEmpty(recommendKey)) {
            llMyRecommend.setVisibility(View.VISIBLE);
        } else {
            llMyRecommend.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new EventRedFour());
        requestTeamInfo();
        requestMemberInfo();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRedDotCounts();
                refreshUserInfo();
            }
        }, 1000);
    }

    @Subscriber
    public void onEvent(RefreshMineEvent event) {
        // The null check covers an event that arrives while the view is not bound; the member
        // request still goes out.
        if (scrollview != null) {
            scrollview.scrollTo(0, 0);
        }
        requestMemberInfo();
    }

    @Subscriber
    public void onEvent(PostNumFlag flag) {
        reserveNum += flag.getmPostMeetRoomNum();
        visitorNum += flag.getmPostVisiterNum();
        activityNum += flag.getmPostActivitysNum();
        teamBillNum += flag.getmTeamBillNum();

        updateBadges();
    }

    @Subscriber
    public void onEvent(RedDotEvent redDotEvent) {
        if (null != redDotEvent) {
            switch (redDotEvent.getRedDotType()) {
                case FIVE:
                    switch (redDotEvent.getType4()) {
                        case 8:
                            if (teamBillNum > 0) {
                                teamBillNum += redDotEvent.getType4TeamBill();
                            }
                            if (teamBillNum <= 0) {
                                tvTeamBillsCount.setVisibility(View.GONE);
                            } else {
                                tvTeamBillsCount.setVisibility(View.VISIBLE);
                                tvTeamBillsCount.setBackgroundResource(R.drawable.icon_mine_team_bills_count);
                                tvTeamBillsCount.setText(teamBillNum + getString(R.string.mine_team_bill_paying));
                            }
                            if (teamBillNum > 99) {
                                tvTeamBillsCount.setVisibility(View.VISIBLE);
                                tvTeamBillsCount.setBackgroundResource(R.drawable.icon_mine_team_bills_count);
                                tvTeamBillsCount.setText("99" + getString(R.string.mine_team_bill_paying));
                            }
                            break;

                    }
                    break;
            }
        }
    }


    @Subscriber
    public void onEvent(EditTeamInfoBean teamInfoBean) {
        requestTeamInfo();
        requestMemberInfo();
    }

    @Subscriber
    public void onEvent(ChangeNameEvent changeNameEvent) {
        refreshUserInfo();
    }

    @Subscriber
    public void onEvent(TabSelectedEvent event) {
        // Acts only when position 4 is selected. When the page is scrolled, a tap smooth-scrolls
        // to the top. A tap while already at the top turns off the welfare guide and refetches
        // team and member info.
        if (event.position != 4) return;

        if (scrollview != null) {
            if (scrollview.getScrollY() != 0) {
                scrollview.smoothScrollTo(0, 0);
            } else {
                //用户先主动点击了 "我" TAB，此时应关闭欢迎引导
                guideWelfare = false;
                requestTeamInfo();
                requestMemberInfo();
            }
        }
    }

    /**
     * selectableItemBackgroundBorderless is read through a TypedArray on API 21+, and the array is
     * recycled after both reads. Older devices keep the layout's backgrounds.
     */
    private void setupRipple() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedArray typedArray = getActivity().obtainStyledAttributes(new int[]{R.attr
                    .selectableItemBackgroundBorderless});
            rlMyMessage.setBackground(typedArray.getDrawable(0));
            rlMySetting.setBackground(typedArray.getDrawable(0));
            typedArray.recycle();
        }
    }

    /**
     * Exit: over 500 ms the banner rises 25dp above its place while fading from 1 to 0. It has the
     * default interpolator, unlike the spring entrance.
     */
    private void animateUpgradeHint() {
        if (upgradeHint == null) return;

        ObjectAnimator upgradeHintTranslation = ObjectAnimator.ofFloat(upgradeHint, View
                .TRANSLATION_Y, 0.0F, -ViewUtils.dp2px(25.0F));
        ObjectAnimator upgradeHintAlpha = ObjectAnimator.ofFloat(upgradeHint, View.ALPHA, 1.0F, 0.0F);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(upgradeHintTranslation, upgradeHintAlpha);
        animatorSet.start();
    }


}
