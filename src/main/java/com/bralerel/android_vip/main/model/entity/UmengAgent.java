/*
 * Holds the analytics event IDs used across the app, plus one gate method that passes an ID to
 * MobclickAgent. A caller hands onEvent one of the string constants together with a Context.
 * onEvent checks the context and two values read through SharedPrefs before it reports anything.
 * When any check fails, the event is dropped without any signal to the caller. The class keeps no
 * state of its own, and the string value, not the constant name, is what gets reported.
 */
package com.bralerel.android_vip.main.model.entity;

import android.content.Context;

import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

/**
 * Each constant here is a static final String set from a literal, so Java treats it as a
 * compile-time constant. Its value is copied into each calling class when that class is compiled.
 * After changing a value, recompile the callers, or they keep sending the old ID.
 */
public class UmengAgent {
    //开启app
    public final static String START_APP = "start_app";
    //登录app
    public final static String LOGIN_APP = "login_app";
    //Tab首页
    public final static String CLICK_TAB_HOME = "click_tab_home";
    //Tab见面
    public final static String CLICK_TAB_MEET = "click_tab_meet";
    //Tab福利
    public final static String CLICK_TAB_DISCOVER = "click_tab_discover";
    //Tab消息
    public final static String CLICK_TAB_MSG = "click_tab_msg";
    //Tab我的
    public final static String CLICK_TAB_MINE = "click_tab_mine";
    /**
     * The string value is reported exactly as written. CLICK_PAY_ONLINE_SUCCESS further down adds
     * a suffix to this name and is a separate ID, so the two are counted apart.
     */
    public final static String CLICK_PAY_ONLINE = "click_pay_online";
    //福利点击事件 1.热门 2.同城 3.申报
    public final static String CLICK_TAB_WELFARE_HOT = "click_tab_welfare_hot";
    /**
     * onEvent passes only an ID and no attribute map. That is why the three welfare variants
     * numbered in the comment above are three separate constants rather than one event with a
     * parameter.
     */
    public final static String CLICK_TAB_WELFARE_CITY = "click_tab_welfare_city";
    public final static String CLICK_TAB_WELFARE_DECLARE = "click_tab_welfare_declare";

    //活动
    public final static String DISCOVER_EVENT_DETAIL = "discover_event_detail";
    /**
     * This ID and DISCOVER_WELFARE_RUNTEXTEVENT below end in the same word but are different IDs.
     * One sits in the event group and the other in the welfare group.
     */
    public final static String DISCOVER_EVENT_RUNTEXTEVENT = "discover_event_runtextevent";
    public final static String DISCOVER_MORE_EVENT = "discover_more_event";

    //发现-福利
    public final static String CLICK_WELFARE_IDENTITY = "click_welfare_identity";
    public final static String DISCOVER_MORE_WELFARE_SERVICE = "discover_more_welfare_service";
    public final static String DISCOVER_COMPANY_WELFARE_SERVICE = "discover_company_welfare_service";
    public final static String DISCOVER_WELFARE_RUNTEXTEVENT = "discover_welfare_runtextevent";
    /**
     * The value keeps the maine_ prefix exactly as written, the same prefix used by the
     * maine_*_doto_detail IDs further down. Editing the value reports under a different ID.
     */
    public final static String MAINE_CLICK_COMPLAINT = "maine_click_complaint";

    /**
     * These three IDs have no heading comment. Each value is its constant name in lower case.
     */
    public final static String CLICK_POST_DYNAMIC = "click_post_dynamic";
    public final static String CLICK_USER_AVTAR = "click_user_avtar";
    public final static String CLICK_ROOM_FILTER = "click_room_filter";

    //见面
    public final static String CLICK_FAVOUR = "click_favour";
    public final static String CLICK_MEET_MORE_MEMBER = "click_meet_more_member";
    public final static String CLICK_MEET_THEME = "click_meet_theme";
    public final static String CLICK_MEET_POPULARITY_RESIDENTS = "click_meet_popularity_residents";

    //用户文件和文件夹列表 1.云打印图标
    public final static String CLOUD_PRINT_ICON = "cloud_print_icon";

    //文件详情页面 1.获取云打印密码
    public final static String GET_CLOUD_PRINT_PWD = "get_cloud_print_pwd";

    //会议室续订
    public final static String CLICK_MEETROOM_RENEW = "click_meetroom_renew";

    //团队详情 1.联系 2.留言
    public final static String TEAM_DETAIL_CONTACT = " team_detail_contact";
    public final static String TEAM_DETAIL_LEAVE_MESSAGE = " team_detail_leave_message";

    //消息
    public final static String CLICK_TAB_MSG_NOTICE = "click_tab_msg_notice";
    public final static String CLICK_TAB_MSG_FANS = "click_tab_msg_fans";
    public final static String GET_FEED_BACK_PANEL = "get_feed_back_panel";
    public final static String GET_FEED_WX_PROGRAM = "get_feed_wx_program";
    public final static String MINE_FEED_BACK_QUESTION = "mine_feed_back_question";
    public final static String POST_MY_FEED_QUESTION = "post_my_feed_question";
    public final static String GET_MORE_HISTORY_NOTICES = "get_more_history_notices";
    public final static String GET_VISITOR_REGISTER = "get_visitor_register";//签到按钮

    //个人中心
    public final static String MY_COMMUNITY = "my_community";
    public final static String MY_COMMUNITY_FOLLOWED = "my_community_followed";
    public final static String MY_HOT_DYNAMIC = "my_hot_dynamic";
    public final static String CLICK_PERSONAL_FOLLOWED = "click_personal_followed";
    public final static String FEED_COMMON_QUESTION = "feed_common_question";//常见问题
    public final static String DISCOVER_LINE_EVENT = "discover_line_event";
    //发现频道下本地活动点击
    public final static String DISCOVER_LOCAL_EVENT = "discover_local_event";
    //发现频道下战友团更多
    public final static String DISCOVER_KR_TEAM_MORE = "discover_kr_team_more";
    //发现频道进入战友团搜索页面
    public final static String DISCOVER_SEARCH_TEAM = "discover_search_team";
    //已选全部参与者
    public final static String CLICK_SELECTED_ALL_ATTENDEE = "click_selected_all_attendee";
    //点击预约提醒
    public final static String CLICK_RESERVE_REMIND = "click_reserve_remind";
    //点击预约选项
    public final static String CLICK_RESERVE_SELECT_OPTION = "click_reserve_select_option";
    //点击立即预约
    public final static String CLICK_RESEVER_ROOM_NOW = "click_resever_room_now";
    //点击确认预约
    public final static String CLICK_RESEVER_ROOM_COMFIRM = "click_resever_room_comfirm";

    /**
     * CLICK_TEAM_CALL and TEAM_CALL below hold different values, so they are not aliases. Each one
     * reports under its own ID.
     */
    public final static String CLICK_TEAM_CALL = "click_team_call";

    public final static String CLICK_TEAM_SEEDING = "click_team_seeding";

    //战友团详情点击电话
    public final static String TEAM_CALL = "team_call";
    //战友团
    public final static String GET_TEAM_DETAIL = "get_team_detail";
    //新晋战友团
    public final static String NEW_TEAM_LIST = "new_team_list";
    public final static String POP_TEAM_LIST = "pop_team_list";
    /**
     * The four maine_*_doto_detail IDs follow one pattern and differ only in the middle word:
     * bill, meet, event or visitor.
     */
    public final static String MAINE_BILL_DOTO_DETAIL = "maine_bill_doto_detail";
    public final static String MAINE_MEET_DOTO_DETAIL = "maine_meet_doto_detail";
    public final static String MAINE_EVENT_DOTO_DETAIL = "maine_event_doto_detail";
    public final static String MAINE_VISITOR_DOTO_DETAIL = "maine_visitor_doto_detail";
    //寻找同频
    public final static String MEET_FIND_NEW_TEAM = "meet_find_new_team";
    //认识新人
    public final static String MEET_KNOW_NEW_MEMBER = "meet_know_new_member";
    //选中动态筛选热门事件
    public final static String CLICK_SELECTED_SORT_DYNAMIC_HOT = "click_selected_sort_dynamic_hot";
    //选中动态筛选筛选条件事件
    public final static String CLICK_SELECTED_SORT_DYNAMIC_CONDITION = "click_selected_sort_dynamic_condition";

    //跳转动态详情
    public final static String CLICK_DYNAMIC_DETAIL = "click_dynamic_detail";
    //首页动态详情
    public final static String MAIN_DYNAMIC_EVENT_DETAIL = "main_dynamic_event_detail";
    /**
     * Together with MAIN_DYNAMIC_EVENT_DETAIL above, these main_dynamic_*_detail IDs differ only
     * in the middle word: event, talk, team or welfare.
     */
    public final static String MAIN_DYNAMIC_TALK_DETAIL = "main_dynamic_talk_detail";
    public final static String MAIN_DYNAMIC_TEAM_DETAIL = "main_dynamic_team_detail";
    public final static String MAIN_DYNAMIC_WELFARE_DETAIL = "main_dynamic_welfare_detail";
    //点击聊天按钮
    public final static String CLICK_CHAT_ACTIVITY = "click_chat_activity";
    //点击定位按钮
    public final static String CLICK_LOCATION_ACTIVITY = "click_location_activity";
    //点击会议室图标
    public final static String CLICK_MEETROOM_ICON = "click_meetroom_icon";
    //投票
    public final static String CLICK_CREATE_VOTE = "click_create_vote";
    public final static String CLICK_VOTE_BTN = "click_vote_btn";

    //点击成员列表
    public final static String CLICK_MEMBER_LIST = "click_member_list";
    public final static String CLICK_MEMBER_FLOW = "click_member_flow";
    //消息点赞、评论
    public final static String CLICK_BTN_MSG_ZAN = "click_btn_msg_zan";
    public final static String CLICK_BTN_MSG_COMMEND = "click_btn_msg_commend";
    //展示团队名片
    public final static String CLICK_SHOW_TEAM_CARD = "click_show_team_card";
    public final static String CLCIK_COMMUNITY_GUIDE = "clcik_community_guide";
    public final static String CLICK_RICH_SCAN_ICON = "click_rich_scan_icon";
    public final static String CLICK_RICH_SCAN_OP_LOGIN = "click_rich_scan_op_login";
    //支付 1.企业账户支付，2.账单汇款
    public final static String CLICK_BUSINESS_PAY = "click_business_pay";
    public final static String CLICK_BILL_REMITTANCE = "click_bill_remittance";
    public final static String CLICK_MINE_BUSINESS_MANAGMENT = "click_mine_business_managment";
    public final static String CLICK_MINE_FREE_BILL = "click_mine_free_bill";
    public final static String CLICK_PAY_ONLINE_SUCCESS = "click_pay_online_success";
    //我的战友团
    public final static String CLICK_MINE_TEAM = "click_mine_team";
    //我的战友团-成员
    public final static String CLICK_MINE_TEAM_MEMBER = "click_mine_team_member";
    //话题
    public final static String CLICK_CREATE_TALKPOINT = "click_create_talkpoint";
    public final static String CLICK_ADD_TALKPOINT = "click_add_talkpoint";
    public final static String BTN_MORE_TALKPOINT_LIST = "btn_more_talkpoint_list";
    public final static String BTN_HOT_TALKPOINT = "btn_hot_talkpoint";
    public final static String BTN_REFRESH_TALKPOINT = "btn_refresh_talkpoint";
    //话题详情
    public final static String BTN_TALKPOINT_DETAIL = "btn_talkpoint_detail";
    public final static String CLICK_DISCUSS_TALKPOINT = "click_discuss_talkpoint";
    public final static String CLICK_FOLLOW_TALKPOINT = "click_follow_talkpoint";

    /**
     * The eight CLICK_TEAM_LEAD_* IDs that follow share one prefix and differ only in the last
     * word or words. Each is a separate event.
     */
    public final static String CLICK_TEAM_LEAD_TEAM_MEMBER = "click_team_lead_team_member";
    public final static String CLICK_TEAM_LEAD_TEAM_BILL = "click_team_lead_team_bill";
    public final static String CLICK_TEAM_LEAD_SWITCH_CONDITION = "click_team_lead_switch_condition";
    public final static String CLICK_TEAM_LEAD_TEAM_VISITOR = "click_team_lead_team_visitor";
    public final static String CLICK_TEAM_LEAD_TEAM_PRINT = "click_team_lead_team_print";
    public final static String CLICK_TEAM_LEAD_TEAM_MEET_ROOM = "click_team_lead_team_meet_room";
    public final static String CLICK_TEAM_LEAD_TEAM_INFO = "click_team_lead_team_info";
    public final static String CLICK_TEAM_LEAD_TEAM_LIMIT = "click_team_lead_team_limit";

    public final static String CLICK_PAYING = "click_paying";
    //报名
    public final static String CLICK_SIGN_UP = "click_sign_up";
    //已报名
    public final static String CLICK_ALREADY_SIGN_UP = "click_already_sign_up";
    //拒绝
    public final static String CLICK_NO_SAYHI = "click_no_sayhi";
    public final static String CLICK_COMFIRM_END = "click_comfirm_end";
    //选择日期
    public final static String CLICK_COMFIRM_DATE = "click_comfirm_date";
    //取消
    public final static String CLICK_MESS_CANCEL = "mess_cancel";
    //打招呼
    public final static String CLICK_SAYHI = "click_sayhi";
    //访客入口
    public final static String CLICK_VISITOR_ENTRY = "Visitor_entry";
    /**
     * Like CLICK_VISITOR_ENTRY above, this value starts with a capital letter and lacks the click_
     * prefix of its constant name, so the reported ID is Visitor_about. The same holds for
     * View_details, Send_visitors, Two_sure, Two_sure_cancel, Pick_up and Agency_entry.
     */
    public final static String CLICK_VISITOR_ABOUT = "Visitor_about";
    //查看详情
    public final static String CLICK_VIEW_DETAILS = "View_details";
    //发送访客
    public final static String CLICK_SEND_VISITORS = "Send_visitors";
    //点击微信分享弹窗的取消按钮
    public final static String CLICK_WECHAT_CANCEL = "wechat_cancel";
    //点击微信分享弹窗的查看更多
    public final static String CLICK_WECHAT_SHARE_MORE = "wechat_share_more";
    //二次确认
    public final static String CLICK_TWO_SURE = "Two_sure";
    //取消二次确认
    public final static String CLICK_TWO_SURE_CANCEL = "Two_sure_cancel";
    public final static String CLICK_PICK_UP = "Pick_up";
    public final static String CLICK_AGENCY_ENTRY = "Agency_entry";
    //邀请好友
    public final static String CLICK_SHARE_EASECONTACTS = "click_share_easecontacts";
    public final static String CLICK_SHARE_WX_CONTACTS = "click_share_wx_contacts";
    //已选参与者
    public final static String CLICK_ATTENDEE_LIST = "click_attendee_list";
    //历史参与者
    public final static String CLICK_HISTORY_ATTENDEE_LIST = "click_history_attendee_list";
    //活动图片
    public final static String CLICK_EVENT_PIC = "click_event_pic";
    //微信发送
    public final static String CLICK_WECHAT_SENT = "click_wechat_sent";

    //复制微信号
    public final static String CLICK_COPY_WX = "click_copy_wx";
    //发布评论
    public final static String CLICK_COMMEND_PUBLISH = "click_commend_publish";
    public final static String CLICK_LOOK_MORE_EVENT = "click_look_more_event";

    /**
     * Reports eventID through MobclickAgent.onEvent only when all three checks in the condition
     * pass; otherwise it returns without doing anything. eventID itself is not checked, so
     * whatever string the caller passes, including null, goes on to MobclickAgent unchanged.
     */
    public static void onEvent(Context context, String eventID) {
        // The null test comes first, so && short-circuits and SharedPrefs never receives a null
        // Context. Reporting also needs getBaseUrlKey to return exactly 0 and isFloatSwitchOn to
        // return false. For example, a key of 1, or the switch turned on, drops the event.
        if (context != null && SharedPrefs.getBaseUrlKey(context)==0&&!SharedPrefs.isFloatSwitchOn(context)){
            MobclickAgent.onEvent(context, eventID);
        }
    }

}
