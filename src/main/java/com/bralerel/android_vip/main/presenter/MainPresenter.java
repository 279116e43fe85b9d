package com.bralerel.android_vip.main.presenter;

import android.Manifest;
import android.app.Activity;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJsonPresenter;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.main.model.MainRepository;
import com.bralerel.android_vip.main.model.entity.LoginBean;
import com.bralerel.android_vip.main.model.entity.PermissionBean;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.model.entity.UserBean;
import com.bralerel.android_vip.user.model.entity.WXUserInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Presenter of the start, login, home and shell screens. Each public method reads its inputs from
 * message.args by position, runs one MainRepository call and reports back on the same Message:
 * what is the code the calling screen switches on (success and failure codes differ per method,
 * the screen that sends the request names them) and obj is the answer's data, or the server's
 * text on failure. -999999 means "no network when subscribing". A null model returns at once.
 */
public class MainPresenter extends BaseJsonPresenter<MainRepository> {

    public MainPresenter(AppComponent appComponent) {
        super(appComponent, MainRepository.class);
    }

    /**
     * Stores what a login answers: the user's profile (with the calling code the phone is
     * registered under) and push tags, and the access token.
     */
    private static void saveLogin(UserBean user, String accessToken) {
        if (user != null) {
            SharedPrefs.saveUserDetail(user);
            SharedPrefs.saveUserTags(user);
            user.writePermission();
        }
        SharedPrefs prefs = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp");
        if (accessToken != null) {
            // Kept in the form of the cookie the server sets, which getAccessToken strips.
            prefs.setString("accessToken", "accessToken=" + accessToken);
        }
    }

    /**
     * Called when the user leaves the app from its root screen: drops the pending requests and
     * finishes the screen on top.
     */
    public void releaseComponent() {
        onDestroy();
        Activity current = appComponent.getAppManager().getCurrentActivity();
        if (current != null) {
            current.finish();
        }
    }

    // ---- permissions (args: show rationale, RxPermissions) ----

    /**
     * Asks for the camera; granted sends 101 (open the scanner).
     */
    public void requestScanPermission(final Message message) {
        RxPermissions permissions = (RxPermissions) message.args[1];
        addDispose(permissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        reply(message, 101, null);
                    }
                }));
    }

    /**
     * Asks for the camera and storage the flash door opener needs; granted sends 102.
     */
    public void requestStoragePermission(final Message message) {
        RxPermissions permissions = (RxPermissions) message.args[1];
        addDispose(permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        reply(message, 102, null);
                    }
                }));
    }

    // ---- login ----

    /**
     * args: areaCode, phone. A refused request (e.g. too many codes) sends -2 with the server's
     * text; a transport error -1.
     */
    public void getVerifyCode2(Message message) {
        if (model == null) return;
        request(model.getVerifyCode((String) message.args[0], (String) message.args[1]),
                message, NO_REPLY, -2, false, null);
    }

    /**
     * args: sms code, phone, areaCode. Success stores the login and sends 1; failure -1.
     */
    public void login2(Message message) {
        if (model == null) return;
        request(model.login((String) message.args[0], (String) message.args[1], (String) message.args[2]),
                message, 1, -1, true, (LoginBean bean) -> saveLogin(bean.getUser(), bean.getAccessToken()));
    }

    /**
     * args: sms code, phone, unionid, areaCode. Binds the WeChat account to the phone and logs in;
     * 1 on success, -1 on failure.
     */
    public void loginWithWx(Message message) {
        if (model == null) return;
        request(model.loginBinWx((String) message.args[0], (String) message.args[1], (String) message.args[2], (String) message.args[3]),
                message, 1, -1, true, (LoginBean bean) -> saveLogin(bean.getUser(), bean.getAccessToken()));
    }

    /**
     * args: the WeChat authorisation code. A WeChat account already bound to a phone logs in and
     * sends 10; an unbound one keeps its unionid for the binding and sends 20.
     */
    public void loginByWechat(final Message message) {
        if (model == null) return;
        request(model.getWxUserInfor((String) message.args[0]), message, NO_REPLY, -1, true,
                (WXUserInfo info) -> {
                    SharedPrefs.setUnionid(info.getUnionid());
                    if (info.getUser() != null && info.getUser().getId() > 0) {
                        saveLogin(info.getUser(), null);
                        reply(message, 10, info);
                    } else {
                        reply(message, 20, info);
                    }
                });
    }

    /**
     * args: the ssoToken of the operator console's QR code. 1 on success, -1 on failure.
     */
    public void scanOpLogin2(Message message) {
        if (model == null) return;
        request(model.scanOpLogin((String) message.args[0]), message, 1, -1, true, null);
    }

    // ---- shell: config, badges, level, profile ----

    /**
     * Reloads the config into "setting_sp" the way the splash does (MainPresenter2.loadConfig).
     */
    public void getConfig2(Message message) {
        new MainPresenter2(appComponent).loadConfig(message);
    }

    /**
     * Badge counts; 3 with the RedCount.
     */
    public void getRedCount2(Message message) {
        if (model == null) return;
        request(model.getRedCount(), message, 3, NO_REPLY, false, null);
    }

    /**
     * args: the tab that asked. 4 with the RedDotLevelData.
     */
    public void getLevelData2(Message message) {
        if (model == null) return;
        request(model.getLevelData(), message, 4, NO_REPLY, false, null);
    }

    /**
     * args: the level record id. Marks the level-up as seen; 5 on success.
     */
    public void postLevelDataClean2(Message message) {
        if (model == null) return;
        request(model.postLevelDataClean((Integer) message.args[0]), message, 5, NO_REPLY, false, null);
    }

    /**
     * Stores the menu permissions of the user in "krpermission_sp".
     */
    public void getPermission2(Message message) {
        if (model == null) return;
        request(model.getPermission(), message, NO_REPLY, NO_REPLY, false, PermissionBean::writePermission);
    }

    /**
     * Refreshes the stored profile of the logged-in user.
     */
    public void getEditUserInfo2(Message message) {
        if (model == null) return;
        request(model.getEditUserInfo(), message, NO_REPLY, NO_REPLY, false,
                (MemberInfoBean info) -> {
                    if (info.getUser() != null) {
                        SharedPrefs.saveUserDetail(info.getUser());
                    }
                    SharedPrefs.setAlreadyDone(info.getAlreadyDone());
                });
    }

    /**
     * args: the task code (GIVE_PRIVATE_CHAT). Reports a done level task.
     */
    public void postChatTrigger2(Message message) {
        if (model == null) return;
        request(model.postChatTrigger((String) message.args[0]), message, NO_REPLY, NO_REPLY, false, null);
    }

    /**
     * args: hit type, target id. Counts a click (boot ad, banner).
     */
    public void statisticsHits2(Message message) {
        if (model == null) return;
        request(model.statisticsHits((String) message.args[0], (Integer) message.args[1]), message, NO_REPLY, NO_REPLY, false, null);
    }

    /**
     * args: hit type, banner id.
     */
    public void postBannerClick(Message message) {
        statisticsHits2(message);
    }

    /**
     * args: the ignore flag. 1 with the UpdateApkBean.
     */
    public void checkUpdate2(Message message) {
        if (model == null) return;
        request(model.checkUpdate((String) message.args[0]), message, 1, NO_REPLY, false, null);
    }

    /**
     * The points shop's login URL; 1001 with the URL.
     */
    public void getShopUrl2(Message message) {
        if (model == null) return;
        request(model.getShopUrl(), message, 1001, NO_REPLY, true, null);
    }

    public void getShopUrl(Message message) {
        getShopUrl2(message);
    }

    /**
     * Cities and communities to choose from; 0 with the CityLocationBean.
     */
    public void getPrepareList2(Message message) {
        if (model == null) return;
        request(model.getPrepareList(), message, 0, NO_REPLY, false, null);
    }

    /**
     * args: community id. 1 with the CommunityDetailBean.
     */
    public void getCommunityDetail2(Message message) {
        if (model == null) return;
        request(model.getCommunityDetail((Integer) message.args[0]), message, 1, NO_REPLY, true, null);
    }

    /**
     * args: user id. 1021 with the encrypted id the flash door SDK needs.
     */
    public void getEncryptedData(Message message) {
        if (model == null) return;
        request(model.getEncry((Integer) message.args[0]), message, 1021, NO_REPLY, true, null);
    }

    // ---- home tab (MainFragment, MainFragment2, NewTeamFragment) ----

    /**
     * args: company id, whether to check the sign-in animation. 1 with the MainNewBean, -5 on
     * failure.
     */
    public void getMainNew2(Message message) {
        if (model == null) return;
        request(model.getMainNew((Integer) message.args[0]), message, 1, -5, false, null);
    }

    /**
     * args: city id. 2 with the MainBannerBean.
     */
    public void getBanner2(Message message) {
        if (model == null) return;
        request(model.getBanner((Integer) message.args[0]), message, 2, NO_REPLY, false, null);
    }

    /**
     * args: city id, community id. 3 with the recommended perks, -3 on failure.
     */
    public void getMainWelfare2(Message message) {
        if (model == null) return;
        request(model.getMainWelfare((Integer) message.args[0], (Integer) message.args[1]), message, 3, -3, false, null);
    }

    /**
     * args: city id, community id. 4 with the recommended events, -4 on failure.
     */
    public void getMainEvent2(Message message) {
        if (model == null) return;
        request(model.getMainEvent((Integer) message.args[0], (Integer) message.args[1]), message, 4, -4, false, null);
    }

    /**
     * args: load more, page, page size. 5 with the KrStoryListBean.
     */
    public void getKrDynamic2(Message message) {
        if (model == null) return;
        request(model.getKrDynamic((Integer) message.args[1], (Integer) message.args[2]), message, 5, NO_REPLY, false, null);
    }

    /**
     * args: news id. Marks a story as read.
     */
    public void postKrNewRed(Message message) {
        if (model == null) return;
        request(model.krNewRed((Integer) message.args[0]), message, NO_REPLY, NO_REPLY, false, null);
    }

    /**
     * args: community id. 1 with the MainHomeBean, -1 on failure.
     */
    public void getCommunityHome2(Message message) {
        if (model == null) return;
        request(model.getCommunityHome((Integer) message.args[0]), message, 1, -1, false, null);
    }

    /**
     * args: append, type filter, sort, page, page size, topic id. 2 with the TopicListBean, -1 on
     * failure.
     */
    public void getDynamicList2(Message message) {
        if (model == null) return;
        request(model.getDynamicList((String) message.args[1], (String) message.args[2], (Integer) message.args[5],
                (Integer) message.args[3], (Integer) message.args[4]), message, 2, -1, false, null);
    }

    /**
     * 102 with the followed talkpoints, -102 on failure.
     */
    public void getTalkpointCard2(Message message) {
        if (model == null) return;
        request(model.getTalkpointCard(), message, 102, -102, false, null);
    }

    // ---- community feed tab (MemberFragment) ----

    /**
     * args: load more, community filter, order, page, page size, last id. 101 with the
     * TopicListBean, -101 on failure.
     */
    public void getTopicList(Message message) {
        if (model == null) return;
        request(model.getDynamicList((String) message.args[1], (String) message.args[2], 0,
                (Integer) message.args[3], (Integer) message.args[4]), message, 101, -101, false, null);
    }

    public void getTalkpoints(Message message) {
        getTalkpointCard2(message);
    }

    /**
     * args: type, ranking code, reverse. 103 with the TalentRankBeanData, -103 on failure.
     */
    public void getConsumeRanking(Message message) {
        if (model == null) return;
        request(model.getRankList((Integer) message.args[0], (String) message.args[1], (Boolean) message.args[2]),
                message, 103, -103, false, null);
    }

    /**
     * Same request as getConsumeRanking for the task ranking; 1032 / -1032.
     */
    public void getTaskRanking(Message message) {
        if (model == null) return;
        request(model.getRankList((Integer) message.args[0], (String) message.args[1], (Boolean) message.args[2]),
                message, 1032, -1032, false, null);
    }

    /**
     * 104 with the MeetHomeBean (neighbours).
     */
    public void getMeetHome(Message message) {
        if (model == null) return;
        request(model.getNeighbor(), message, 104, NO_REPLY, false, null);
    }

    /**
     * 105 with the CouponLayoutBean.
     */
    public void getCouponLayout(Message message) {
        if (model == null) return;
        request(model.getThumbnail(), message, 105, NO_REPLY, false, null);
    }

    /**
     * args: user id, 1 to follow / 0 to unfollow. 6 with the FollowResultBean.
     */
    public void followUser(Message message) {
        if (model == null) return;
        request(model.topicFollow((Integer) message.args[0], (Integer) message.args[1]), message, 6, NO_REPLY, true, null);
    }

    public void followTopic(Message message) {
        followUser(message);
    }

    /**
     * args: topic id. 3 on success, -3 on failure (the screen then undoes the change).
     */
    public void addTip(Message message) {
        if (model == null) return;
        request(model.topicToggleTip((String) message.args[0]), message, 3, -3, true, null);
    }

    public void toggleTopicTip(Message message) {
        addTip(message);
    }

    public void cancelTip(Message message) {
        if (model == null) return;
        request(model.cancleTip((String) message.args[0]), message, 3, -3, true, null);
    }

    // ---- door access and devices (ScanActivity) ----

    /**
     * args: the scanned URL. 1 with the URL the server resolves it to (the screen then picks the
     * door path), -1 with the server's text on failure.
     */
    public void openDoor2(final Message message) {
        if (model == null) return;
        final String scanned = (String) message.args[0];
        request(model.openDoor2(scanned), message, NO_REPLY, -1, false, data -> {
            reply(message, 1, data instanceof String ? data : scanned);
        });
    }

    /**
     * args: the app open-door URL. 2 when the door opened, 3 with the server's text otherwise.
     */
    public void openDoorAndNotify(Message message) {
        if (model == null) return;
        request(model.openDoor((String) message.args[0]), message, 2, 3, false, null);
    }

    public void openDoorSilently(Message message) {
        if (model == null) return;
        request(model.openDoor2((String) message.args[0]), message, 2, 3, false, null);
    }

    /**
     * Binds the user's account on the printer/driver service; 4 on success, -1 on failure.
     */
    public void bindYdd(Message message) {
        if (model == null) return;
        request(model.yddBind(), message, 4, -1, false, null);
    }

    /**
     * args: serial number. 2 when unlocked, -2 with the server's text otherwise.
     */
    public void unlockDriver2(Message message) {
        if (model == null) return;
        request(model.unlockDriver((String) message.args[0]), message, 2, -2, false, null);
    }

    // ---- visitors ----

    /**
     * args: community id. 2 with the VisitorPrepareBean, -1 on failure.
     */
    public void getAddVisitorPrepare2(Message message) {
        if (model == null) return;
        request(model.getAddVisitorPrepare((Integer) message.args[0]), message, 2, -1, true, null);
    }

    /**
     * args: the thirteen invitation fields in the order of the service. 1 with the VisitorBean,
     * -1 on failure.
     */
    public void inviteVisitor(Message message) {
        if (model == null) return;
        Object[] a = message.args;
        request(model.postInviteVisitorData((Integer) a[0], (String) a[1], (String) a[2], (String) a[3],
                (String) a[4], (String) a[5], (String) a[6], (String) a[7], (String) a[8], (String) a[9],
                (Integer) a[10], (Integer) a[11], (Integer) a[12]), message, 1, -1, true, null);
    }

    /**
     * args: visitor id. 1 with the InviteVisitorDetailBean, -1 on failure.
     */
    public void getVisitorDetail(Message message) {
        if (model == null) return;
        request(model.getInviteVisitorInfoDetail((Integer) message.args[0]), message, 1, -1, true, null);
    }

    public void pickUpVisitor(Message message) {
        if (model == null) return;
        request(model.receiveIn((Integer) message.args[0]), message, 2, -1, true, null);
    }

    public void cancelVisitor(Message message) {
        if (model == null) return;
        request(model.visitorCancel((Integer) message.args[0], (String) message.args[1]), message, 3, -1, true, null);
    }

    public void sendOffVisitor(Message message) {
        if (model == null) return;
        request(model.visitorOut((Integer) message.args[0]), message, 4, -1, true, null);
    }

    // ---- membership cards ----

    /**
     * 2 with the VipBeanData, -2 on failure.
     */
    public void getMembershipCards(Message message) {
        if (model == null) return;
        request(model.getMyMembershipCardList(), message, 2, -2, false, null);
    }

    /**
     * args: card number. 1 with the VipBeanData2, -1 on failure.
     */
    public void bindMembershipCard(Message message) {
        if (model == null) return;
        request(model.editMembershipCard(String.valueOf(message.args[0])), message, 1, -1, true, null);
    }

    /**
     * args: card id. 3 on success, -3 on failure.
     */
    public void unbindMembershipCard(Message message) {
        if (model == null) return;
        request(model.unBindMembershipCard((Integer) message.args[0]), message, 3, -3, true, null);
    }
}
