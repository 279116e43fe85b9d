/*
 * Gates user actions on two checks read from SharedPrefs: whether a user is logged in, and whether
 * a named permission key is held. The check methods differ in what they do on failure: open the
 * login screen, show a no-permission dialog, or stay silent. checkAll tests login before
 * permission. The constants are the keys passed as key, and several share one string, so those
 * features are granted or denied together.
 */
package com.bralerel.android_vip.main.model.entity;

import android.app.Activity;
import android.content.Intent;

import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.dialog.TipsPermissionDialog;
import com.bralerel.android_vip.main.ui.activity.LoginActivity;

public class KrPermission {

    /**
     * Request code that checkLogin sends with the login screen, so the calling Activity can match
     * it in onActivityResult.
     */
    public static final int LOGIN_CODE = 666;

    public static final String SUPERBASE = "SuperBase";//超级权限

    public static final String FEEDBACKBASE = "FeedBackBase";//意见反馈

    public static final String TALKPOINTBASE = "TalkpointBase";//话题广场
    /**
     * Same string as TALKPOINTBASE, so checking this key gives the same answer. The same holds
     * within each group below that repeats a value.
     */
    public static final String TALKPOINT_DISCUSS = "TalkpointBase";//话题广场-参与话题
    public static final String TALKPOINT_FOLLOW = "TalkpointBase";//话题广场-关注话题

    public static final String TWEETBASE_POST = "TweetBase";//树洞-发布信息
    public static final String TWEETBASE_COMMENT = "TweetBase";//树洞-参与评论
    public static final String TWEETBASE_CHAT = "TweetBase";//树洞-发起私聊
    public static final String TWEETBASE_PRAISE = "TweetBase";//树洞-论点点赞
    public static final String TWEETBASE_FOLLOW = "TweetBase";//树洞-关注用户

    public static final String DISCOVERBASE = "DiscoverBase";//KR发现

    public static final String TEAMBASE = "TeamBase";//社群
    public static final String TEAMBASE_MSG = "TeamBase";//社群-消息记录
    public static final String TEAMBASE_CONTACT = "TeamBase";//社群-同事录
    public static final String TEAMBASE_MEMBER = "TeamBase";//社群-成员历史
    public static final String TEAMBASE_SHARE = "TeamBase";//社群-分享

    public static final String MEETBASE = "MeetBase";//会议室
    public static final String BOOKMEETTINGBASE = "BookMeettingBase";//会议室-预约会议

    public static final String WELCOMERBASE = "WelcomerBase";//迎宾
    public static final String VISITORBASE = "VisitorBase";//访客

    public static final String ADMINBASE_TEAM = "AdminBase";//物业-社群
    public static final String ADMINBASE_RESERVE = "AdminBase";//物业-会议室
    public static final String ADMINBASE_VISITOR = "AdminBase";//物业-访客
    public static final String ADMINBASE_LIST = "AdminBase";//物业-工单
    public static final String ADMINBASE_PRINT = "AdminBase";//物业-打印
    public static final String ADMINBASE_BILL = "AdminBase";//物业-账单

    public static final String ACTIVITYBASE_POST = "ActivityBase";//活动-发起活动
    public static final String ACTIVITYBASE_SIGNUP = "ActivityBase";//活动-报名参加

    public static final String COUPONBASE = "CouponBase";//福利-Kr基金
    public static final String COUPONBASE_SEED = "CouponBase";//福利-Kr种子
    public static final String COUPONBASE_IDENTITY = "CouponBase";//福利-身份贡献度
    public static final String COUPONBASE_MSG = "CouponBase";//福利-福利资讯

    public static final String BINDCARD = "BindCard";
    public static final String CHATBASE = "ChatBase";
    public static final String TEAMFREEBASE = "TeamFreeBase";

    /**
     * 点击动作
     * 校验登录
     * 校验权限
     * 提示无权限
     */
    public static boolean checkAll(Activity context, String key) {
        // Both values are read before branching, so the permission lookup runs even for a
        // logged-out user, and its result is then ignored.
        boolean login = isLogin();
        boolean permission = SharedPrefs.hasPermission(key);
        if (!login) {
            // Being logged out takes priority. The login screen opens with startActivity, so no
            // result returns to the caller, and no permission dialog is shown even if the key is
            // missing.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else if (!permission) {
            TipsPermissionDialog permissionDialog = new TipsPermissionDialog(context);
            permissionDialog.show();
        } else {
            return true;
        }

        return false;
    }

    /**
     * 点击动作
     * 校验权限
     * 提示无权限
     */
    public static boolean checkKey(Activity context, String key) {
        // Login is not checked here, so for a logged-out user the answer rests solely on what
        // SharedPrefs reports for the key.
        boolean permission = SharedPrefs.hasPermission(key);
        if (!permission) {
            TipsPermissionDialog permissionDialog = new TipsPermissionDialog(context);
            permissionDialog.show();
        }
        return permission;
    }

    /**
     * 点击动作
     * 校验权限
     * 静默
     */
    public static boolean checkKeyNoDialog(Activity context, String key) {
        // context is unused; this returns the stored permission and shows no UI.
        return SharedPrefs.hasPermission(key);
    }

    /**
     * 点击动作
     * 校验登录
     */
    public static boolean checkLogin(Activity context) {
        boolean login = isLogin();
        if (!login) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Unlike checkAll, this starts login for a result tagged LOGIN_CODE and returns false
            // at once. The caller learns the outcome later, in onActivityResult.
            context.startActivityForResult(intent, LOGIN_CODE);
        }
        return login;
    }

    /**
     * 状态
     * 已登录且有权限
     */
    public static boolean checkLoginOrMember(String key) {
        // A pure state check with no UI; for example, a user who is logged in but lacks the key
        // gets false.
        boolean permission = SharedPrefs.hasPermission(key);
        boolean login = isLogin();
        return login && permission;
    }


    public static boolean isLogin() {
        boolean isLogin = false;
        // A stored id above 0 counts as logged in, while 0 or any negative id means logged out.
        if (SharedPrefs.getId() > 0) {
            isLogin = true;
        }
        return isLogin;
    }


}
