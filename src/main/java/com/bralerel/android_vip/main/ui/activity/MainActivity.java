/*
 * Hosts the app's four bottom tabs, switching between lazily created fragments, and keeps the
 * fourth tab's badge and the message badge in step with server data, push broadcasts and the chat
 * SDK. initData wires everything up in order: deep links, the optional launch ad overlay, tab
 * ripples, the network and push receivers, the first fragment, unread-count and level fetches, the
 * permission request that triggers the update check, and the chat login and listeners. Badge
 * counters are shared fields that are recomputed by push broadcasts, presenter results delivered
 * to handleMessage, and EventBus events. Running totals are also written to SharedPrefs so later
 * pushes can add to them.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.AppSession;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.event.AppNetWorkChangeEvent;
import com.bralerel.android_vip.common.event.ChatTriggerEvent;
import com.bralerel.android_vip.common.event.Jump2Event;
import com.bralerel.android_vip.common.event.LittleRocketEvent;
import com.bralerel.android_vip.common.event.MainUpdateEvent;
import com.bralerel.android_vip.common.event.MsgRedDotEvent;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.PostNumFlag;
import com.bralerel.android_vip.common.event.RedDotEvent;
import com.bralerel.android_vip.common.event.SignShowEvent;
import com.bralerel.android_vip.common.event.TabSelectedEvent;
import com.bralerel.android_vip.common.im.ImManager;
import com.bralerel.android_vip.common.receiver.BroadcastSender;
import com.bralerel.android_vip.common.receiver.NetworkChangeReceiver;
import com.bralerel.android_vip.common.utils.UpdateAppHttpUtil;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.CountDownTimerButton3;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.company.ui.fragment.CompanyFragment;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.EventRedFour;
import com.bralerel.android_vip.main.model.entity.GoMainTab;
import com.bralerel.android_vip.main.model.entity.GoMemberTab;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.RedCount;
import com.bralerel.android_vip.main.model.entity.RedDotLevelData;
import com.bralerel.android_vip.main.model.entity.RefreshConvationList;
import com.bralerel.android_vip.main.model.entity.RefreshNotifaction;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.model.entity.UnRedMsgCount;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.fragment.MainFragment;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.member.ui.fragment.MemberFragment;
import com.bralerel.android_vip.user.ui.fragment.MineFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.UpdateAppManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the MVP view for MainPresenter, whose results arrive in handleMessage keyed by msg.what.
 * It also receives permission results through PermissionCallbacks, which it uses only to start the
 * update check.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MvpView, PermissionCallbacks {
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.tab_one)
    RelativeLayout tabOne;
    @BindView(R.id.tab_two)
    RelativeLayout tabTwo;
    @BindView(R.id.tab_three)
    RelativeLayout tabThree;
    @BindView(R.id.tab_four)
    RelativeLayout tabFour;

    @BindView(R.id.red_dot_three)
    TextView redDotThree;
    @BindView(R.id.red_dot_four)
    TextView redDotFour;
    @BindView(R.id.red_dot_no_num_four)
    TextView redDotNoNumFour;
    @BindView(R.id.red_new_revision)
    TextView redNewRevision;
    @BindView(R.id.txt_one_back)
    TextView txtOneBack;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.txt_four)
    TextView txtFour;
    @BindView(R.id.center_line)
    View centerLine;

    /**
     * Each tab switch starts a fresh transaction in this field, hides every fragment, then adds or
     * shows one fragment and commits.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Each tab fragment is created on its first visit and afterwards only hidden and shown, never
     * replaced, so its view state survives tab switches; null means the tab has not been opened
     * yet.
     */
    private MainFragment mainFragment;
    private MemberFragment memberFragment;
    private CompanyFragment companyFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;

    /**
     * Last flag from LittleRocketEvent; selectHomeTab reads it to decide whether the home label
     * shows the "back" text.
     */
    private boolean rocketFlag = false;
    /**
     * Vertical distance in pixels that the two home-tab labels slide in animateBackTab, computed
     * once from 50dp.
     */
    int tabSlideOffset = ViewUtils.dp2px(50.0F);
    /**
     * True for 2000 ms after the first back press; a second press inside that window exits.
     */
    private Boolean exitPending = false;
    /**
     * Resource id of the selected tab; it starts as tab_one to match the fragment that
     * initFragments shows.
     */
    private int currentTabId = R.id.tab_one;

    private NetworkChangeReceiver networkReceiver;
    private String msgType;

    /**
     * 红点相关
     */
    private int currLevel;
    /**
     * currLevel and currScore are cached by handleMessage case 4 and read by case 5 to show the
     * score and the level-up.
     */
    private int currScore;
    /**
     * currLevel minus the old level from the last level response; a positive value shows the plain
     * dot on tab four until case 5 resets it to 0.
     */
    private int levelDiff;
    /**
     * Number shown on the tab-four badge; the sum of reserve/meeting, activity, visitor and
     * team-bill counts.
     */
    private int tabFourRedCount;
    /**
     * Total for the message badge, sent to other screens through MsgRedDotEvent; it includes
     * unreadChatCount.
     */
    private int msgRedCount;
    /**
     * These per-type counts hold the values from the most recent push broadcast only, not running
     * totals.
     */
    private int commentCount;
    private int tipCount;
    private int noticeCount;
    private int visitorCount;
    private int activityCount;
    private int followCount;
    /**
     * Team-bill count from the server, adjusted by RedDotEvent and mirrored to USER_TEAM_BILL_NUM.
     */
    private int billNum;
    private int meetingCount;
    /**
     * Sum of the stored visitor, activity, meeting and team-bill counts read before a push's
     * deltas are added.
     */
    private int mineRedTotal;
    /**
     * Sum of the stored tips, reply, follow and notice counts read before a push's deltas are
     * added.
     */
    private int replyRedTotal;
    /**
     * Counts read back from SharedPrefs at the start of each push, so a new push adds to what
     * earlier pushes and server syncs left there.
     */
    private int meetingStoredCount, visitorStoredCount, activityStoredCount, tipsStoredCount, followStoredCount,
            noticeStoredCount, replyStoredCount, billIntentCount, teamBillStoredCount;


    /**
     * Query parameters for the update check; they are filled in initData before
     * requestCameraPermission, whose callback runs checkAppUpdate.
     */
    private HashMap<String, String> updateParams;
    private MessageReceiver messageReceiver;
    /**
     * Chat unread count from the last sync; updateMsgRedDot uses it to swap the old chat share of
     * msgRedCount for the new one.
     */
    private int unreadChatCount;
    private EMConnectionListener connectionListener;
    /**
     * Read once in initData from setting_sp; onTabClick does not change this field after it writes
     * the flag.
     */
    private boolean hasNewWelfare;
    private int adType;
    private String adPath;
    private String adUrl;
    /**
     * Requests level and red-dot data for the named tab ("one" to "four"); handleMessage case 4
     * later reads a tab name from msg.args[0] and cleans up the level record only for "four". It
     * does nothing when the user is not logged in.
     */
    private void loadTabData(String tab) {
        if (!KrPermission.isLogin()) {
            return;
        }
        mPresenter.getLevelData2(Message.obtain(this, tab));
    }

    /**
     * Handles push broadcasts sent through BroadcastSender: routes on the message type, then adds
     * the pushed per-type counts to the stored totals, redraws the tab-four badge, posts the
     * message total and writes the new totals back. Any exception inside is caught and discarded,
     * so a malformed broadcast leaves the counters as they were at the point of failure.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the one registered action is handled; any other action falls through
                // without touching the counters.
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    // The type chooses a follow-up refresh only; the counts below are read for
                    // every type, including unknown ones.
                    msgType = intent.getStringExtra("extras_msgType");
                    switch (msgType) {
                        case "refreshUser":
                            loadRedDots();
                            break;
                        case "todo":
                            EventBus.getDefault().post(new MainUpdateEvent());
                            break;
                        case "notification":
                        case "follow":
                        case "tip":
                        case "reply":
                            EventBus.getDefault().post(new RefreshConvationList(0));
                            break;
                        default:
                            break;
                    }
                    // A missing extra reads as 0, so a push that carries one count leaves the
                    // other deltas at zero.
                    noticeCount = intent.getIntExtra("extra_notification", 0);
                    commentCount = intent.getIntExtra("extras_communt", 0);
                    tipCount = intent.getIntExtra("extras_tips", 0);
                    activityCount = intent.getIntExtra("extras_activicity", 0);
                    followCount = intent.getIntExtra("extra_follow", 0);
                    visitorCount = intent.getIntExtra("extra_visitor", 0);
                    meetingCount = intent.getIntExtra("extras_meetroom", 0);
                    billIntentCount = intent.getIntExtra("extras_bill", 0);
                    //被存起来的红点，切换Tab时叠加
                    teamBillStoredCount = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_TEAM_BILL_NUM", 0);
                    // Each stored total is read fresh on every push because handleMessage case 3
                    // and RedDotEvent can overwrite these keys between pushes.
                    meetingStoredCount = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_RESERVE_NUM", 0);
                    visitorStoredCount = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_VISITER_Num", 0);
                    followStoredCount = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_FOLLOW_COUNT", 0);
                    noticeStoredCount = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_NOTICE_Num", 0);
                    activityStoredCount = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_ACTIVITY_COUNT", 0);
                    tipsStoredCount = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_TIPS_COUNT3", 0);
                    replyStoredCount = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_REPLY_COUNT", 0);

                    // Worked example: stored visitor 2, activity 1, meeting 0 and bill 0 give
                    // mineRedTotal 3; a push with extra_visitor 1 then makes tabFourRedCount 4.
                    mineRedTotal = visitorStoredCount + activityStoredCount + meetingStoredCount + teamBillStoredCount;
                    replyRedTotal = tipsStoredCount + replyStoredCount + followStoredCount + noticeStoredCount;
                    tabFourRedCount = mineRedTotal + meetingCount + visitorCount + activityCount + billIntentCount;
                    // unreadChatCount comes from the last chat sync and is not stored with the
                    // other keys, so it is added here directly.
                    msgRedCount = replyRedTotal+tipCount+commentCount+unreadChatCount+noticeCount+followCount;

                    // The badge views are bound only after the layout is inflated; if they are not
                    // bound yet, the handler returns before the badge is redrawn or the totals are
                    // written back.
                    if (redDotFour == null) {
                        return;
                    }

                    //只显示有数字的红点
                    if (tabFourRedCount != 0) {
                        redDotNoNumFour.setVisibility(View.GONE);
                        redDotFour.setVisibility(View.VISIBLE);
                        redDotFour.setText(tabFourRedCount + "");
                        redDotFour.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
                    }
                    // A zero or negative total hides the number; 100 or more runs both the first
                    // block and the next one, so 150 ends up showing "99+".
                    if (tabFourRedCount <= 0) {
                        redDotFour.setVisibility(View.GONE);
                    }
                    if (tabFourRedCount > 99) {
                        redDotNoNumFour.setVisibility(View.GONE);
                        redDotFour.setText("99+");
                        redDotFour.setVisibility(View.VISIBLE);
                        redDotFour.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
                    }

                    // The message total goes out through EventBus; this activity has no
                    // message-badge view of its own.
                    EventBus.getDefault().post(new MsgRedDotEvent(msgRedCount));
                    // Each key gets its stored value plus this push's delta, so with the example
                    // above USER_VISITER_Num becomes 2 + 1 = 3. USER_REPLY_COUNT takes the comment
                    // count as its delta.
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_TEAM_BILL_NUM", billIntentCount + teamBillStoredCount);
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_VISITER_Num", visitorCount + visitorStoredCount);
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_RESERVE_NUM", meetingCount + meetingStoredCount);
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_FOLLOW_COUNT", followCount + followStoredCount);
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_NOTICE_Num", noticeCount + noticeStoredCount);
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_ACTIVITY_COUNT", activityCount + activityStoredCount);
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_TIPS_COUNT3", tipCount + tipsStoredCount);
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_REPLY_COUNT", commentCount + replyStoredCount);
                    // Sends only this push's deltas, not the totals, so receivers see what changed
                    // in this broadcast.
                    EventBus.getDefault().post(new PostNumFlag(meetingCount, visitorCount, activityCount, commentCount, tipCount, followCount, noticeCount, billIntentCount));

                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Must run before any push is expected; onDestroy unregisters this same receiver instance.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 is the highest value an IntentFilter priority is meant to use.
        filter.setPriority(1000);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        BroadcastSender.getInstance(this)
                .registerReceiver(messageReceiver, filter);
    }

    /**
     * Registers the deep-link routes with the MLink SDK; handleDeepLink calls this before routing
     * the launch Uri, so the routes exist when router dispatches.
     */
    private void registerMLinkRoutes(Context context) {
        MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri, Context context) {
                // With no named route, the link just opens this activity.
                MLinkIntentBuilder.buildIntent(context, MainActivity.class);
            }
        });
        MLinkAPIFactory.createAPI(context).register("MW_TEAM_DETAIL", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri, Context context) {
                // The team-detail route passes the link's params to TeamDetailsActivity as intent
                // extras and uses the slide-in transition.
                MLinkIntentBuilder.buildIntent(params, context, TeamDetailsActivity.class);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });
    }

    /**
     * Fades and enlarges the ad overlay over 400 ms, then removes it and posts SignShowEvent. This
     * is the sign-in trigger used when an ad is shown, because initFragments posts it only when
     * there is no ad.
     */
    private void hideAdView(FrameLayout adContainer, RelativeLayout rlAd) {
        //淡入淡出
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rlAd, View.ALPHA, 1.0f, 0.0f);
        //放大
        AnimatorSet animatorSet = new AnimatorSet();
        // Scale and alpha run together on one AnimatorSet, so the view grows to 1.5x while fading
        // to transparent.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(rlAd, "scaleX", 1.0f, 1.5f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(rlAd, "scaleY", 1.0f, 1.5f);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(objectAnimatorX).with(objectAnimatorY).with(alpha);
        animatorSet.start();

        // The 400 ms delay matches the animator duration, so the view is removed only after it is
        // fully faded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers the closure arguments; removeView does nothing if rlAd was
                // already removed by an earlier call.
                if (adContainer != null && rlAd != null) {
                    adContainer.removeView(rlAd);
                }
                //广告移除后，弹签到
                EventBus.getDefault().post(new SignShowEvent());
            }
        }, 400);
    }

    /**
     * 跳转后，刷新角标
     */
    @Subscriber
    public void onEvent(RedDotEvent redDotEvent) {
        // Only RedDotType FIVE is handled; it adjusts the tab-four badge after a sub-page consumed
        // some of its dots.
        if (redDotEvent == null) return;
        // Sub-types 3, 4, 5 and 8 add the event's reserve, activity, visitor and team-bill values.
        // Any other sub-type leaves the count unchanged but still redraws the badge below.
        switch (redDotEvent.getRedDotType()) {
            case FIVE:
                switch (redDotEvent.getType4()) {
                    case 3:
                        tabFourRedCount += redDotEvent.getType4Reserve();
                        break;
                    case 4:
                        tabFourRedCount += redDotEvent.getType4Activity();
                        break;
                    case 5:
                        tabFourRedCount += redDotEvent.getType4Visiter();
                        break;
                    case 8:
                        // Only the bill case also updates the stored key. The stored value is
                        // clamped at 0, so billNum 2 plus an event value of -3 stores 0, while the
                        // field itself keeps -1.
                        billNum += redDotEvent.getType4TeamBill();
                        tabFourRedCount += redDotEvent.getType4TeamBill();

                        if (billNum <= 0) {
                            SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_TEAM_BILL_NUM", 0);
                        } else {
                            SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_TEAM_BILL_NUM", billNum);
                        }
                        break;
                    default:
                        break;
                }
                // Unlike the push and sync paths, this redraw has no "99+" cap; the plain dot is
                // not touched here.
                redDotFour.setText(tabFourRedCount + "");
                redDotFour.setVisibility(View.VISIBLE);
                redDotFour.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
                if (tabFourRedCount <= 0) {
                    redDotFour.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 刷新UnReadCountDot
     */
    @Subscriber
    public void onEvent(EventRedFour redFour) {
        // Level data is refetched only while tab four is showing; otherwise the event is ignored
        // until the tab is selected.
        if (currentTabId == R.id.tab_four) {
            loadTabData("four");
        }

    }

    /**
     * 刷新未读消息数
     */
    @Subscriber
    public void onEvent(UnRedMsgCount unRedMsgCount) {
        // May arrive off the main thread, so the badge update is routed through runOnUiThread.
        updateUnreadBadge();
    }

    @Subscriber
    public void onEvent(LittleRocketEvent event) {
        if (event != null) {
            // The flag is stored before animating so a later selectHomeTab shows the matching
            // label text.
            rocketFlag = event.flag;
            animateBackTab(rocketFlag);
        }
    }

    @Subscriber
    public void onEvent(AppNetWorkChangeEvent appNetWorkChangeEvent) {
        // Posted by the network receiver when connectivity returns; it refetches red counts and
        // the presenter config.
        refreshUserData();
        mPresenter.getConfig2(Message.obtain(this));
    }

    @Subscriber
    public void onEvent(GoMainTab tab) {
        // A home switch happens only from another tab; MainUpdateEvent is posted either way so the
        // home content refreshes.
        if (currentTabId != R.id.tab_one) {
            selectHomeTab();
        }
        EventBus.getDefault().post(new MainUpdateEvent());
    }

    @Subscriber
    public void onEvent(GoMemberTab tab) {
        if (currentTabId != R.id.tab_two) {
            selectMeetTab();
        }
        // Fragment commits are asynchronous, so the scroll is deferred 500 ms so that it runs
        // after the member fragment has been added or shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != memberFragment) {
                    memberFragment.scrollToDynamicCard();
                }
            }
        }, 500);
    }

    @Subscriber
    public void onEvent(RefreshNotifaction notifaction) {
        // Both notification and permission changes trigger a full red-count fetch; the result
        // arrives in handleMessage case 3.
        mPresenter.getRedCount2(Message.obtain(this));
    }

    @Subscriber
    public void onEvent(Jump2Event event) {
        if (event != null) {
            // Switches to the member tab directly, without selectMeetTab's data load, analytics
            // event or bold label.
            fragmentTransaction = fragmentManager.beginTransaction();
            hideAllFragments(fragmentTransaction);
            resetTabs();
            currentTabId = R.id.tab_two;
            txtTwo.setSelected(true);
            if (memberFragment == null) {
                memberFragment = new MemberFragment();
                fragmentTransaction.add(R.id.fragment_container, memberFragment);
            } else {
                fragmentTransaction.show(memberFragment);
            }
            // commitAllowingStateLoss lets the switch proceed even after onSaveInstanceState; the
            // change may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Subscriber
    public void onEvent(PermissionChangeEvent permissionChangeEvent) {
        mPresenter.getRedCount2(Message.obtain(this));
    }

    @Subscriber
    public void onEvent(ChatTriggerEvent event) {
        // The presenter call and the persisted flag are independent, so the flag is set even if
        // the request fails.
        mPresenter.postChatTrigger2(Message.obtain(this, "GIVE_PRIVATE_CHAT"));
        SharedPrefs.setChatTriggered(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver and listener removed here was registered in initData; removal must use the
        // same instances that were registered there.
        BroadcastSender.getInstance(this).unregisterReceiver(messageReceiver);
        unregisterReceiver(networkReceiver);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    /**
     * Cross-fades the home tab between its normal label (txtOne) and the back label (txtOneBack)
     * over 300 ms. The incoming label slides in from tabSlideOffset while the outgoing one slides
     * out by the same distance.
     */
    private void animateBackTab(boolean backFlag) {
        ObjectAnimator animatorOneY;
        ObjectAnimator animatorOneAlpha, animatorBackY, animatorBackAlpha;

        // On the way in, the back label's text, selection and bold face are set before it becomes
        // visible, so it never appears with stale text.
        if (backFlag) {
            txtOneBack.setVisibility(View.VISIBLE);
            txtOneBack.setText(R.string.main_tab_back);
            txtOneBack.setSelected(true);
            txtOneBack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            animatorOneY = ObjectAnimator.ofFloat(txtOne, View.TRANSLATION_Y, 0, -tabSlideOffset);
            animatorOneAlpha = ObjectAnimator.ofFloat(txtOne, View.ALPHA, 1, 0);
            animatorBackY = ObjectAnimator.ofFloat(txtOneBack, View.TRANSLATION_Y, tabSlideOffset, 0);
            animatorBackAlpha = ObjectAnimator.ofFloat(txtOneBack, View.ALPHA, 0, 1);
        } else {
            // On the way back, txtOne is made visible first because it may have been hidden; both
            // labels stay in the layout with only alpha and translation changed.
            txtOne.setVisibility(View.VISIBLE);
            animatorOneY = ObjectAnimator.ofFloat(txtOne, View.TRANSLATION_Y, -tabSlideOffset, 0);
            animatorOneAlpha = ObjectAnimator.ofFloat(txtOne, View.ALPHA, 0, 1);
            animatorBackY = ObjectAnimator.ofFloat(txtOneBack, View.TRANSLATION_Y, 0, tabSlideOffset);
            animatorBackAlpha = ObjectAnimator.ofFloat(txtOneBack, View.ALPHA, 1, 0);
        }

        animatorOneY.setDuration(300);
        animatorOneAlpha.setDuration(300);
        animatorBackY.setDuration(300);
        animatorBackAlpha.setDuration(300);

        animatorOneY.start();
        animatorOneAlpha.start();
        animatorBackY.start();
        animatorBackAlpha.start();
    }

    /**
     * Refetches the badge counts for a logged-in user; the result replaces the counters in
     * handleMessage case 3.
     */
    private void refreshUserData() {
        //拉取红点数
        if (KrPermission.isLogin()) {
            mPresenter.getRedCount2(Message.obtain(this));
        }
        //拉取权限
        if (SharedPrefs.getInstance(this, "bralerel_vip_sp").get("", 0) > 0) {
            mPresenter.getPermission2(Message.obtain(this));
        }
    }

    /**
     * On API 21 and above each tab gets the theme's borderless ripple; older versions keep the
     * layout's background.
     */
    private void initTabBackground() {
        //适配高版本的底部波纹
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[] attrsArray = new int[]{
                    R.attr.selectableItemBackgroundBorderless
            };
            // Resolves the attribute against the activity theme. Each tab gets its own getDrawable
            // call, and the array is recycled only after all four reads.
            TypedArray typedArray = obtainStyledAttributes(attrsArray);
            tabOne.setBackground(typedArray.getDrawable(0));
            tabTwo.setBackground(typedArray.getDrawable(0));
            tabThree.setBackground(typedArray.getDrawable(0));
            tabFour.setBackground(typedArray.getDrawable(0));
            typedArray.recycle();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout's root view must have the id activity_main, because showAdvertisement looks
        // it up to find the overlay container.
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //处理深度链接
        handleDeepLink();
        // Ad extras come from the launching intent; when adPath is empty, no overlay is shown and
        // initFragments posts the sign-in event itself.
        Intent intent =getIntent();
        if(intent!=null){
            adType = intent.getIntExtra("",0);
            adPath = intent.getStringExtra("adPath");
            adUrl = intent.getStringExtra("adPath_url");

        }
        // The overlay is added before the fragments are set up, but both fill the same window, so
        // the ad covers the first tab until it is dismissed.
        if(!TextUtils.isEmpty(adPath)){
            showAdvertisement();
        }
        /**
         * 底部波纹
         */
        initTabBackground();

        // The stored ignore flag, default "0", is passed to the update check as the "ignore"
        // parameter.
        String ignore = SharedPrefs.getInstance(this, "setting_sp").get("ignore", "0");
        hasNewWelfare = SharedPrefs.getInstance(this, "setting_sp").get("guide_new_welfare", false);
        if (hasNewWelfare) {
            redNewRevision.setVisibility(View.GONE);
        }
        // updateParams must be filled before requestCameraPermission, because its result callbacks
        // call checkAppUpdate, which reads this map.
        updateParams = new HashMap<>();
        updateParams.put("ignore", ignore);

        // The network receiver goes first, so a connectivity change during the rest of setup
        // already reaches refreshUserData.
        registerNetworkReceiver();
        initFragments();
        refreshUserData();
        // The home level data is loaded 500 ms after setup instead of inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTabData("one");
            }
        }, 500);
        // Its granted and denied callbacks both start the app-update check, so the check runs
        // whatever the user chooses.
        requestCameraPermission();

        registerMessageReceiver();

        // The chat login runs only for a stored user id that has no active chat session.
        if (SharedPrefs.getId() > 0 && !AppSession.getInstance().isLoggedIn()) {
            loginIm();
        }
        // The message and connection listeners are added here and removed in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        registerConnectionListener();
    }

    /**
     * Routes an incoming deep-link Uri through MLink and closes this instance. finish() only
     * schedules the close, so initData continues after it returns.
     */
    private void handleDeepLink() {
        registerMLinkRoutes(this);
        if (getIntent().getData() != null) {
            MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
            finish();
        }
    }

    /**
     * Watches the chat connection; disconnect codes 207 and 206 open the login-expired dialog, and
     * every other code is only logged.
     */
    private void registerConnectionListener() {
        connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(final int error) {
                EMLog.d("global listener", "onDisconnect" + error);
                if (error == 207 || error == 206) {
                    // The chat SDK calls back on its own thread; the dialog needs the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoginExpiredDialog();
                        }
                    });
                }
            }
        };
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Logs in to the chat service with the stored user id. On success it loads groups and
     * conversations and syncs the profile; on error code 208 it creates the account and logs in
     * again.
     */
    private void loginIm() {
        EMClient.getInstance().login("" + SharedPrefs.getId(), "", new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                //loads all the conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                AppSession.getInstance().getProfileManager().syncProfile();

            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "login: onError: " + code);
                // Any other error code is only logged, with no retry.
                if (code == 208) {
                    try {
                        // createAccount is a blocking call made from the SDK callback; if it
                        // throws, the exception is printed and no retry follows.
                        EMClient.getInstance().createAccount("" + SharedPrefs.getId(), "");
                        loginIm();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows the home tab on startup in its selected, bold state. After a recreation the field is
     * null again, so a new MainFragment is added.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        resetTabs();
        txtOne.setSelected(true);
        txtOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            fragmentTransaction.add(R.id.fragment_container, mainFragment);
        } else {
            fragmentTransaction.show(mainFragment);
        }
        // The commit is queued, not immediate; the fragment is attached on a later main-loop pass.
        fragmentTransaction.commitAllowingStateLoss();
        // Without an ad, the sign-in prompt is triggered after 1000 ms; with an ad, hideAdView
        // posts it when the overlay is removed.
        if (TextUtils.isEmpty(adPath)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //弹签到事件
                    EventBus.getDefault().post(new SignShowEvent());
                }
            }, 1000);
        }

    }

    /**
     * First back press arms exitPending and shows a toast; a second press within 2000 ms clears
     * temp images, reports process exit to analytics and asks the presenter to release its
     * components.
     */
    private void exitOnDoubleBack() {
        if (!exitPending) {
            exitPending = true;
            ToastTools.showShortDef(this, getString(R.string.double_kill_app));
            // java.util.Timer runs the reset on its own background thread, not the main thread.
            new java.util.Timer().schedule(
                    new java.util.TimerTask() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
        } else {
            ImageUtils.clearTmpImages(this);
            MobclickAgent.onKillProcess(this);
            mPresenter.releaseComponent();
        }
    }

    /**
     * The four tabs and the scan button share this handler; every click except on tab one pauses
     * the home banner first.
     */
    @OnClick({R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.btn_scan})
    public void onTabClick(View view) {
        if (view.getId() != R.id.tab_one) {
            if (mainFragment != null)
                mainFragment.pauseBanner();
        }
        switch (view.getId()) {
            case R.id.tab_one:
                selectHomeTab();
                break;
            case R.id.tab_two:
                selectMeetTab();
                break;
            case R.id.tab_three:
                // The check uses the flag read at startup, so until the activity is recreated
                // every tab-three click repeats the hide and the write.
                if (!hasNewWelfare) {
                    redNewRevision.setVisibility(View.GONE);
                    SharedPrefs.getInstance(this, "setting_sp").put("guide_new_welfare", true);
                }
                selectDiscoverTab();
                break;
            case R.id.tab_four:
                selectMineTab();
                break;
            case R.id.btn_scan:
                // checkLogin returning false stops the scan flow here, before the analytics event
                // or the permission request.
                if (!KrPermission.checkLogin(this)) return;
                UmengAgent.onEvent(this, "click_rich_scan_icon");
                // The presenter asks for the scan permission; when it succeeds, handleMessage
                // receives what 101 and opens the scanner.
                mPresenter.requestScanPermission(Message.obtain(this, true, new RxPermissions(MainActivity.this)));
                break;
            default:
                break;
        }
    }

    /**
     * Every tab selector loads data first, even on a re-tap. Re-tapping the current tab posts
     * TabSelectedEvent with its index (0 to 3 in tab order) and returns without any fragment
     * change.
     */
    private void selectHomeTab() {
        loadTabData("one");
        UmengAgent.onEvent(this, "click_tab_home");
        if (currentTabId == R.id.tab_one) {
            EventBus.getDefault().post(new TabSelectedEvent(0));
            return;
        }
        // Unlike the other selectors, this one resets the other labels by hand instead of calling
        // resetTabs, because it needs to keep txtOneBack's state under rocketFlag.
        fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        currentTabId = R.id.tab_one;
        txtTwo.setSelected(false);
        txtThree.setSelected(false);
        txtFour.setSelected(false);
        txtTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        txtThree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        txtFour.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        txtOne.setSelected(true);
        // If the rocket mode is on, txtOneBack keeps the back text and stays selected; otherwise
        // it reverts to the normal home text.
        if (rocketFlag) {
            txtOneBack.setSelected(true);
            txtOneBack.setText(R.string.main_tab_back);
        } else {
            txtOneBack.setSelected(false);
            txtOneBack.setText(R.string.main_tab_1);
        }
        txtOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        txtOneBack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            fragmentTransaction.add(R.id.fragment_container, mainFragment);
        } else {
            fragmentTransaction.show(mainFragment);
            mainFragment.resumeBanner();
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same flow as selectHomeTab for the member tab, with index 1; resetTabs clears every label
     * before this one is marked.
     */
    private void selectMeetTab() {
        loadTabData("two");
        UmengAgent.onEvent(this, "click_tab_meet");
        if (currentTabId == R.id.tab_two) {
            EventBus.getDefault().post(new TabSelectedEvent(1));
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        resetTabs();
        currentTabId = R.id.tab_two;
        txtTwo.setSelected(true);
        txtTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (memberFragment == null) {
            memberFragment = new MemberFragment();
            fragmentTransaction.add(R.id.fragment_container, memberFragment);
        } else {
            fragmentTransaction.show(memberFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same flow for the discover tab, with index 2.
     */
    private void selectDiscoverTab() {
        loadTabData("three");
        UmengAgent.onEvent(this, "click_tab_discover");
        if (currentTabId == R.id.tab_three) {
            EventBus.getDefault().post(new TabSelectedEvent(2));
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        resetTabs();
        currentTabId = R.id.tab_three;
        txtThree.setSelected(true);
        txtThree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (companyFragment == null) {
            companyFragment = new CompanyFragment();
            fragmentTransaction.add(R.id.fragment_container, companyFragment);
        } else {
            fragmentTransaction.show(companyFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same flow for tab four, with index 3; because loadTabData("four") runs, handleMessage case 4
     * also posts the level-record cleanup.
     */
    private void selectMineTab() {
        loadTabData("four");
        UmengAgent.onEvent(this, "click_tab_mine");
        if (currentTabId == R.id.tab_four) {
            EventBus.getDefault().post(new TabSelectedEvent(3));
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        resetTabs();
        currentTabId = R.id.tab_four;
        txtFour.setSelected(true);
        txtFour.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            fragmentTransaction.add(R.id.fragment_container, mineFragment);
        } else {
            fragmentTransaction.show(mineFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Request code 9527 identifies this request in the PermissionHelper callbacks. The rationale
     * text is the camera prompt string.
     */
    private void requestCameraPermission() {
        String[] perm = {};
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9527, perm);
    }

    /**
     * Hides only the fragments that exist; the caller then adds or shows exactly one and commits.
     */
    public void hideAllFragments(FragmentTransaction ft) {
        if (mainFragment != null) {
            ft.hide(mainFragment);
        }
        if (memberFragment != null) {
            ft.hide(memberFragment);
        }
        if (companyFragment != null) {
            ft.hide(companyFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * Clears the selection and bold face from all five labels and restores txtOneBack to the
     * normal home text.
     */
    public void resetTabs() {
        txtOneBack.setSelected(false);
        txtOneBack.setText(R.string.main_tab_1);
        txtOne.setSelected(false);
        txtTwo.setSelected(false);
        txtThree.setSelected(false);
        txtFour.setSelected(false);
        txtOneBack.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        txtOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        txtTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        txtThree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        txtFour.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Runs on a "refreshUser" push and asks the presenter for fresh user info.
     */
    private void loadRedDots() {
        mPresenter.getEditUserInfo2(Message.obtain(this));
    }

    /**
     * 监听网络切换
     */
    public void registerNetworkReceiver() {
        // Registration happens at runtime because the connectivity broadcast is the source of
        // AppNetWorkChangeEvent; a failure is logged and setup continues without it.
        try {
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
            // The listener is attached after registering; a broadcast delivered in between would
            // find no listener on the receiver.
            networkReceiver.setListener(new NetworkChangeReceiver.NetworkListener() {
                @Override
                public void onNetworkAvailable() {
                    EventBus.getDefault().post(new AppNetWorkChangeEvent());
                }

                @Override
                public void onNetworkLost() {

                }
            });
        } catch (Exception e) {
            Logger.log("断网的广播出错了！！！");
        }
    }

    /**
     * Granted and denied both lead to the update check, so the request only decides when the check
     * starts.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        checkAppUpdate();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        checkAppUpdate();
    }

    /**
     * 请求版本更新
     */
    public void checkAppUpdate() {
        // Builds a one-off update check against the gateway's check-update path under the stored
        // base URL, sending updateParams through UpdateAppHttpUtil.
        new UpdateAppManager
                .Builder()
                .setActivity(this)
                .setParams(updateParams)
                .setUpdateUrl(SharedPrefs.getBaseUrl() + "api/gateway/mobile/common/check-update")
                .setHttpManager(new UpdateAppHttpUtil())
                .build()
                .update();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the raw result to PermissionHelper, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Replaces the chat part of msgRedCount with the SDK's current unread count and posts the new
     * total. Example: msgRedCount 10 with unreadChatCount 3 and 5 now unread gives 10 + 5 - 3 =
     * 12, and unreadChatCount becomes 5.
     */
    public void updateMsgRedDot() {
        int userMsgNum = getUnreadChatCount();
        SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put(
                "HUAN_CHAT_MSG_NUM", userMsgNum);
        if (userMsgNum == 0) {
            SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put(
                    "HUAN_CHAT_MSG_NUM", 0);
        }
        // The delta update keeps the push and server parts of msgRedCount intact, so this must run
        // with unreadChatCount still holding the previous chat count.
        msgRedCount = msgRedCount+userMsgNum-unreadChatCount;
        unreadChatCount = userMsgNum;
        EventBus.getDefault().post(new MsgRedDotEvent(msgRedCount));
    }

    /**
     * Reads the SDK's in-memory total across loaded conversations.
     */
    public int getUnreadChatCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * Listens for incoming chat messages; only onMessageReceived has a body, and it notifies,
     * stores a count and refreshes the badge.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each message is handed to the app notifier on the SDK's callback thread.
            for (EMMessage message : messages) {
                message.ext();
                AppSession.getInstance().getNotifier().onNewMsg(message);
            }
            int liveMsgNum = EMClient.getInstance().chatManager().getUnreadMessageCount();
            // The stored chat count is the SDK's live unread count plus the previously synced
            // unreadChatCount.
            SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("HUAN_CHAT_MSG_NUM", liveMsgNum+unreadChatCount);
            EventBus.getDefault().post(new RefreshConvationList(1));
            // The badge work is routed through updateUnreadBadge so that updateMsgRedDot runs on
            // the main thread.
            updateUnreadBadge();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }
    };

    /**
     * Always defers updateMsgRedDot to the main thread, because its callers include chat SDK
     * callbacks and EventBus events.
     */
    private void updateUnreadBadge() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        updateMsgRedDot();
                    }
                }
        );
    }

    /**
     * Shown when the chat connection reports a lost login; the dialog cannot be dismissed by an
     * outside touch, so the confirm button is the way out.
     */
    private void showLoginExpiredDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        View dialogContent = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView message = dialogContent.findViewById(R.id.content1_message);
        message.setText(getString(R.string.check_login));
        dialog.setView(dialogContent)
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logoutIm();
                        dialog.dismiss();
                        // Clears the main, permission and object preference files, dropping the
                        // stored login state before the activity finishes.
                        SharedPrefs.getInstance(MainActivity.this, "bralerel_vip_sp").clear();
                        SharedPrefs.getInstance(MainActivity.this, "krpermission_sp").clear();
                        SharedPrefs.getInstance(MainActivity.this, "object_sp").clear();
                        finish();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 环信退出
     */
    private void logoutIm() {
        // Passes true to AppSession.logout; all three callbacks are empty, so the result of the
        // logout is ignored.
        AppSession.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }

        });

    }

    /**
     * Overlays a full-window launch ad by adding it to the FrameLayout parent of the activity_main
     * root. It returns without an ad if that root is missing or its parent is not a FrameLayout.
     */
    public void showAdvertisement(){
        View img = getWindow().getDecorView().findViewById(R.id.activity_main);
        if(img == null) {
            return;
        }
        // Adding to the parent rather than to the layout itself places the ad above all the
        // activity content.
        ViewParent viewParent = img.getParent();
        if (viewParent instanceof FrameLayout) {
            FrameLayout adContainer = (FrameLayout) viewParent;
            // Inflated with a null parent, so the root's own layout params are dropped and addView
            // gives it the container's defaults.
            final RelativeLayout rlAd = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.advertising_main_layout, null, false);
            final ImageView ivAd = rlAd.findViewById(R.id.iv_ad);
            final CountDownTimerButton3 tvCountDown = rlAd.findViewById(R.id.tv_count_down);
            TextView tvAdTip = rlAd.findViewById(R.id.tv_ad_tip);
            final LinearLayout llAd = rlAd.findViewById(R.id.ll_ad);

            // Caches the original image data on disk; placeholder and error are transparent, so
            // nothing shows until the image loads.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.color.transparent)
                    .error(R.color.transparent);

            Glide.with(this).load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), adPath)).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load removes the overlay at once; returning false lets Glide still
                    // apply the error drawable.
                    hideAdView(adContainer, rlAd);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The skip area and countdown appear only once the image is ready, so the
                    // timer never runs over a blank ad.
                    if (llAd != null && ivAd != null && tvCountDown != null) {
                        llAd.setVisibility(View.VISIBLE);
                        tvCountDown.startCountDown();
                    }
                    return false;
                }
            }).into(ivAd);
            // When the countdown finishes, the overlay is animated away through hideAdView.
            tvCountDown.setmOnShutDownListener(new CountDownTimerButton3.OnShutDownListener() {
                @Override
                public void onShutDown() {
                    hideAdView(adContainer,rlAd);
                }
            });

            // Fast repeat taps are ignored; only a URL containing "http" opens the in-app browser,
            // and the click statistic is sent only in that case.
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    // The overlay stays in place when the browser opens, and the countdown keeps
                    // running.
                    if (!TextUtils.isEmpty(adUrl)&&adUrl.contains("http")) {
                        Intent intent1 = new Intent(MainActivity.this, BrowserAgentActivity.class);
                        intent1.putExtra("url",adUrl);
                        intent1.putExtra("cover_img", adPath);
                        startActivity(intent1);
                        mPresenter.statisticsHits2(Message.obtain(MainActivity.this, "BOOTPAGE", adType));
                    }
                }
            });
            // The skip area stops the countdown and removes the overlay immediately.
            llAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    if(tvCountDown!=null){
                        tvCountDown.shutDown();
                    }
                    hideAdView(adContainer,rlAd);
                }
            });

            // Added last, after all listeners are set, so the overlay is drawn above the existing
            // content.
            adContainer.addView(rlAd);

        }
    }

    /**
     * Runs on every return to the activity: it refreshes image URL settings, resets the chat
     * notifier, and refetches level data when tab four is showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ImageUrlUtils.update(this);
        ImManager.getInstance().getNotifier().reset();
        if (currentTabId == R.id.tab_four) {
            loadTabData("four");
        }
    }

    @Override
    public MainPresenter obtainPresenter() {
        // Builds the presenter with this activity's dependencies; BaseActivity stores it as
        // mPresenter.
        return new MainPresenter(PresenterFactory.obtain(this));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; exitOnDoubleBack decides based on
        // exitPending.
        exitOnDoubleBack();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Presenter results arrive here by msg.what: 101 opens the scanner, 4 handles level data,
        // 5 shows the score and level-up, and 3 replaces all badge counts from the server.
        switch (msg.what) {
            case 101:
                startActivity(new Intent(this, ScanActivity.class));
                break;
            case 4: {
                //storage data first
                RedDotLevelData levelData = (RedDotLevelData) msg.obj;
                // Level, score and points are cached in fields and preferences before the badge
                // logic, because case 5 and MineFragment read them later.
                currLevel = levelData.getCurrLevel();
                currScore = levelData.getCurrScore();
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("currLevel", levelData.getCurrLevel());
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("currScore", levelData.getCurrScore());
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("points", levelData.getPoints());
                if (mineFragment != null)
                    mineFragment.refreshPoints();
                // Example: old level 2 and current level 3 give levelDiff 1. If tab four has no
                // numbered count, this shows the plain dot; a non-zero count keeps the numbered
                // badge and hides the plain dot.
                levelDiff = levelData.getCurrLevel() - levelData.getOdlLevel();
                // If the count is 0 and there is no level gain, both dots are left as they were.
                if (tabFourRedCount != 0) {
                    redDotNoNumFour.setVisibility(View.GONE);
                    redDotFour.setVisibility(View.VISIBLE);
                } else if (levelDiff > 0) {
                    redDotNoNumFour.setVisibility(View.VISIBLE);
                    redDotFour.setVisibility(View.GONE);
                }

                // The first argument is the tab name passed to loadTabData; only "four" leads to
                // posting the cleanup with the stored level record id.
                String from = (String) msg.args[0];
                if ("four".equals(from)) {
                    mPresenter.postLevelDataClean2(Message.obtain(this, SharedPrefs.getLevelRecordId()));
                }
            }

            break;
            case 5:
                // This case uses the fields from the latest case 4: it shows the score, shows the
                // level-up if levelDiff is positive, then clears levelDiff and the plain dot.
                if (mineFragment != null) {
                    mineFragment.showValue(currScore);
                }
                if (levelDiff > 0) {
                    if (mineFragment != null) {
                        mineFragment.showLevelUp(currLevel, currScore);
                    }
                }
                levelDiff = 0;
                redDotNoNumFour.setVisibility(View.GONE);
                break;

            case 3:
                RedCount userInfo = (RedCount) msg.obj;
                // Server totals replace the counters here instead of adding to them, and
                // unreadChatCount is resynced from the SDK at the same time.
                unreadChatCount= getUnreadChatCount();
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("HUAN_CHAT_MSG_NUM", getUnreadChatCount());
                // Example: visitor 1, meeting 2, activity 0 and bill 3 give a tab-four count of 6.
                tabFourRedCount = userInfo.getVisiterNum() + userInfo.getMeetingNum() + userInfo.getActivityNum() + userInfo.getBillNum();
                // The message total adds the SDK's unread chat count to the server's reply, tip,
                // follow and notification counts.
                msgRedCount = userInfo.getReplyNum() + userInfo.getTipNum()+userInfo.getFollowNum()+userInfo.getNotificationNum()+getUnreadChatCount();

                if (tabFourRedCount != 0) {
                    redDotNoNumFour.setVisibility(View.GONE);
                    redDotFour.setText(tabFourRedCount + "");
                    redDotFour.setVisibility(View.VISIBLE);
                    redDotFour.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
                }
                if (tabFourRedCount <= 0) {
                    redDotFour.setVisibility(View.GONE);
                }
                if (tabFourRedCount > 99) {
                    redDotNoNumFour.setVisibility(View.GONE);
                    redDotFour.setText("99+");
                    redDotFour.setVisibility(View.VISIBLE);
                    redDotFour.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
                }
                // The event is posted 200 ms later and carries msgRedCount as it is when the
                // runnable runs, not as it is at this line.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MsgRedDotEvent(msgRedCount));
                    }
                }, 200);
                // Each stored key is overwritten with the server value, so the next push adds its
                // deltas to these figures instead of to older push totals.
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_REPLY_COUNT", userInfo.getReplyNum());
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_TIPS_COUNT3", userInfo.getTipNum());
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_FOLLOW_COUNT", userInfo.getFollowNum());
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_VISITER_Num", userInfo.getVisiterNum());
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_NOTICE_Num", userInfo.getNotificationNum());
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_RESERVE_NUM", userInfo.getMeetingNum());
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_ACTIVITY_COUNT", userInfo.getActivityNum());
                // billNum is reset to the server value; later RedDotEvent bill changes adjust from
                // here.
                billNum = userInfo.getBillNum();
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").put("USER_TEAM_BILL_NUM", billNum);
                break;

            default:
                break;
        }

    }
}
