package com.bralerel.android_vip.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.FeedBackDetailActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.VisitorDetailActivity;
import com.bralerel.android_vip.user.ui.activity.BillsDetailActivity;
import com.bralerel.android_vip.user.ui.activity.MyNoticeListActivity;
import com.bralerel.android_vip.user.ui.activity.ReceivedCommentActivity;
import com.bralerel.android_vip.user.ui.activity.ReceivedFansActivity;
import com.bralerel.android_vip.user.ui.activity.ReceivedTipActivity;
import com.bralerel.android_vip.user.ui.activity.ReservationDetailsActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * These fields keep the last parsed message's values for the life of this instance. type in
     * particular is re-sent by handleMessage even when the current payload is not parsed.
     */
    private String type;
    private int num;
    private String url;
    private long updateTime;
    private int replyNum;
    private int tipNum;
    private long detailUpdateTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as a null bundle, bad JSON or a missing key, ends handling here
        // silently, and no activity is started.
        try{
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // nothing to do
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                handleMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // nothing to do
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                String extra = bundle.getString("cn.jpush.android.EXTRA");
                if (TextUtils.isEmpty(extra)) {
                    return;
                }
                JSONObject obj = new JSONObject(extra);
                int jumpType = obj.optInt("jumpType");
                // getString throws when "url" is missing, which aborts the whole branch. jumpType
                // and targetId default to 0 when absent.
                String moduleUrl = obj.getString("url");
                int targetId = obj.optInt("targetId");
                Intent intentDetail;
                if (jumpType == 1) {
                    if (!moduleUrl.contains("http://") && !moduleUrl.contains("https://")) {
                        url = new StringBuffer().append("http://").append(moduleUrl).toString();
                    } else {
                        url = moduleUrl;
                    }

                    intentDetail = new Intent(context, BrowserAgentActivity.class);
                    intentDetail.putExtra("url", url);
                    // NEW_TASK is set because the activity is started from a receiver context, not
                    // from an activity.
                    intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    // Every other jump type routes on an exact, case-sensitive match of the URL.
                    // An unknown route returns without starting anything.
                    switch (moduleUrl) {
                        case "KrAppPush://BILL":
                            intentDetail = new Intent(context, BillsDetailActivity.class);
                            intentDetail.putExtra("cmtId", SharedPrefs.getUserCommunityId());
                            intentDetail.putExtra("bill_key", targetId);
                            intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;

                        case "KrAppPush://MEETINGROOM":
                            intentDetail = new Intent(context, ReservationDetailsActivity.class);
                            intentDetail.putExtra("EXTRA_RESEVATION_ID", targetId);
                            intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;

                        case "KrAppPush://ACTIVITY":
                            intentDetail = new Intent(context, EventDetailsActivity.class);
                            intentDetail.putExtra("EXTRA_NOTICE_ID", targetId);
                            intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;

                        case "KrAppPush://NOTIFICATIONLIST":
                            intentDetail = new Intent(context, MyNoticeListActivity.class);
                            break;
                        case "KrAppPush://MSGREPLYLIST":
                            intentDetail = new Intent(context, ReceivedCommentActivity.class);
                            break;
                        case "KrAppPush://CMTHOME":
                            intentDetail = new Intent(context, MainActivity.class);
                            intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        case "KrAppPush://MSGFOLLOWLIST":
                            intentDetail = new Intent(context, ReceivedFansActivity.class);
                            break;
                        case "KrAppPush://MSGTIPLIST":
                            intentDetail = new Intent(context, ReceivedTipActivity.class);
                            break;
                        case "KrAppPush://MSGFEEDBACKUPDATE":
                            intentDetail = new Intent(context, FeedBackDetailActivity.class);
                            intentDetail.putExtra("id", targetId);
                            break;
                        case "KrAppPush://VISITER":
                            intentDetail = new Intent(context, VisitorDetailActivity.class);
                            intentDetail.putExtra("extra_visitor_id", targetId);
                            break;
                        default:
                            return;
                    }
                }
                // The receiver's context is no activity: every route needs a task of its own.
                intentDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentDetail);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.debug("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.warning("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.debug("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){
            
        }
    }

    /**
     * Parses a custom push message and rebroadcasts its count under a key chosen by message type.
     */
    private void handleMessage(Context context, Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Intent intent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        // Parsing runs only when TagValidator.isValid(extra) is false; otherwise the broadcast
        // goes out with no count extra.
        if (!TagValidator.isValid(extra)) {
            try {
                JSONObject obj = new JSONObject(extra);
                // updateTime, updateTR and type are required: a missing one throws, so the
                // remaining fields are skipped. num defaults to 0.
                updateTime = obj.getLong("updateTime");
                // updateTR holds JSON text inside the payload, so it is parsed a second time.
                JSONObject updateTr = new JSONObject(obj.getString("updateTR"));
                type = obj.getString("type");
                // Each type has its own extra key, and unlisted types add no count.
                switch (type) {
                    case "bill":
                        num = obj.optInt("num");
                        intent.putExtra("extras_bill", num);
                        break;
                    case "meeting":
                        num = obj.optInt("num");
                        intent.putExtra("extras_meetroom", num);
                        break;
                    case "activity":
                        num = obj.optInt("num");
                        intent.putExtra("extras_activicity", num);
                        break;
                    case "reply":
                        num = obj.optInt("num");
                        intent.putExtra("extras_communt", num);
                        break;
                    case "follow":
                        num = obj.optInt("num");
                        intent.putExtra("extra_follow", num);
                        break;
                    case "visitor":
                        num = obj.optInt("num");
                        intent.putExtra("extra_visitor", num);
                        break;
                    case "notification":
                        num = obj.optInt("num");
                        intent.putExtra("extra_notification", num);
                        break;
                    case "tip":
                        num = obj.optInt("num");
                        intent.putExtra("extras_tips", num);
                        break;
                }
                replyNum = updateTr.optInt("replyNum");
                tipNum = updateTr.optInt("tipNum");
                detailUpdateTime = updateTr.getLong("updateTime");
            } catch (Exception ignored) {
            }

        }

        // The broadcast is sent whether or not parsing succeeded; type may be null or left over
        // from an earlier message.
        intent.putExtra("extras_msgType", type);
        BroadcastSender.getInstance(context).send(intent);

    }
}
