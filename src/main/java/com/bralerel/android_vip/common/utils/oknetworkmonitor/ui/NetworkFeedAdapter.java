/*
 * Lists captured network requests in a RecyclerView for an in-app monitor. The constructor takes a
 * one-time copy of the feeds held by NetworkFeedCache, orders it newest first, and drops entries
 * whose URL contains certain host substrings or whose status is 0; getItemCount and
 * onBindViewHolder then read only that private list. Each bound row shows the URL, a readable
 * label from describeUrl, the status in red or green, the size, the duration and the method. A tap
 * opens NetworkFeedDetailActivity by request id and a long press copies the URL.
 * NetworkFeedViewHolder caches the row's views so that binding does no lookups.
 */
package com.bralerel.android_vip.common.utils.oknetworkmonitor.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.data.NetworkFeedCache;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.data.NetworkFeedModel;
import com.bralerel.android_vip.common.widget.ToastTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Uses a single view type, so onCreateViewHolder ignores viewType and every holder it creates is a
 * NetworkFeedViewHolder.
 */
public class NetworkFeedAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own snapshot, filled once in the constructor. Nothing here re-reads the cache,
     * so requests recorded later appear only in a newly built adapter.
     */
    private List<NetworkFeedModel> feeds = new ArrayList<>();
    /**
     * Used to inflate rows, to resolve the red-state colors and to start the detail screen.
     */
    private Context context;

    public NetworkFeedAdapter(Context context) {
        this.context = context;
        if (null != feeds) {
            this.feeds.clear();
            // Any exception from reading, sorting or filtering is logged below and leaves feeds as
            // far as it got. The list is empty if the read fails, and unsorted or unfiltered if a
            // later step fails.
            try {
                // Copies the cache map's values into a new list, so the sort and removals below
                // never touch the cache itself.
                this.feeds.addAll(new ArrayList(NetworkFeedCache.getInstance().getFeeds().values()));
                // Orders by createTime descending, so the newest request becomes row 0.
                Collections.sort(feeds, new Comparator<NetworkFeedModel>() {
                    @Override
                    public int compare(NetworkFeedModel model0, NetworkFeedModel model1) {
                        // Example: model0 created at 1000 and model1 at 2000 give 2000 - 1000 =
                        // 1000. That result is positive, so model0 sorts after model1 and the
                        // entry created at 2000 comes first.
                        return (int) (model1.getCreateTime() - model0.getCreateTime());
                    }
                });
                // 阿里云上传不显示
                Iterator<NetworkFeedModel> iterator = this.feeds.iterator();
                // Filtering runs after sorting and uses Iterator.remove, which deletes in place
                // during the loop without the ConcurrentModificationException a direct List.remove
                // would raise.
                while (iterator.hasNext()) {
                    NetworkFeedModel networkFeedModel = iterator.next();
                    // Null entries and entries without a URL are passed over, so they are neither
                    // tested nor removed.
                    if (null == networkFeedModel ||  null ==networkFeedModel.getUrl()) {
                        continue;
                    }
                    // Removes a request if its URL contains any of the three host substrings, or
                    // if its status is 0 whatever the URL.
                    if (networkFeedModel.getUrl().contains("aliyuncs")||(networkFeedModel.getUrl().contains("wx.qlogo"))
                            ||networkFeedModel.getUrl().contains("img.bralerel") || networkFeedModel.getStatus() == 0) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                Log.e("NetworkFeedAdapter", "NetworkFeedAdapter", e);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the sorted and filtered snapshot, so removed entries take no rows.
        return feeds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only NetworkFeedViewHolder is ever created here, but a holder of any other type is left
        // untouched rather than cast.
        if (!(holder instanceof NetworkFeedViewHolder)) {
            return;
        }
        NetworkFeedViewHolder networkFeedViewHolder = (NetworkFeedViewHolder) holder;
        // position indexes the sorted, filtered snapshot, so position 0 is the newest kept
        // request.
        final NetworkFeedModel model = feeds.get(position);
        networkFeedViewHolder.urlTextView.setText(model.getUrl());
        // describeUrl returns an empty string for unknown URLs, which leaves the label blank.
        networkFeedViewHolder.cnTextView.setText(describeUrl(model.getUrl()));
        // Statuses 400 through 600 inclusive, and 0, are shown in red; any other status, such as
        // 200, 304 or 399, is shown in green. Both branches set all three styles because a
        // recycled row would otherwise keep the previous item's colors.
        if ((model.getStatus() >= 400 && model.getStatus() <= 600) || model.getStatus() == 0) {
            networkFeedViewHolder.statusView.setBackgroundResource(R.drawable.red_rect);
            networkFeedViewHolder.statusTextView.setTextColor(this.context.getResources().getColor(R.color.redfe3824));
            networkFeedViewHolder.urlTextView.setTextColor(this.context.getResources().getColor(R.color.redfe3824));
        } else {
            networkFeedViewHolder.statusView.setBackgroundResource(R.drawable.green_rect);
            networkFeedViewHolder.statusTextView.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.color_35F535));
            networkFeedViewHolder.urlTextView.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.white));
        }
        // The raw code is shown in both states, so a status of 0 appears as-is.
        networkFeedViewHolder.statusTextView.setText("状态: " + model.getStatus());

        // Divides by 1000, not 1024: a size of 2048 bytes shows as 2.048 KB and 1500 shows as 1.5
        // KB.
        double sizeKb = ((double) model.getSize() * 0.001);

        networkFeedViewHolder.sizeTextView.setText(sizeKb + " KB");
        // The cost time is shown as the model's raw value with an ms suffix and no unit
        // conversion.
        networkFeedViewHolder.costTimeTextView.setText(model.getCostTime() + " ms");
        // Listeners are replaced on every bind and capture the final model, so a recycled row acts
        // on the item it currently shows.
        networkFeedViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getStatus() == 0) { // 异常case不进入详情
                    return;
                }
                // The detail screen receives only the request id and is started from the adapter's
                // context.
                NetworkFeedDetailActivity.launch(context, model.getRequestId());
            }
        });
        networkFeedViewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the full URL as plain text with a null clip label, then shows a success
                // toast.
                ClipboardManager cmb = (ClipboardManager) WEApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, model.getUrl()));
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.copy_success), R.drawable.icon_kr_success);
                // Returning true consumes the long press, so the click listener does not also fire
                // for the same gesture.
                return true;
            }
        });
        networkFeedViewHolder.methodTextView.setText(model.getMethod());

    }

    /**
     * Maps a URL to a short display label by testing substrings in order. The first matching
     * branch wins, and a null, empty or unmatched URL yields an empty string. Because matching
     * uses contains, a longer path must be tested before any shorter path it includes, or the
     * shorter branch must exclude it.
     */
    public static String describeUrl(String url) {
        String tip = "";
        // TextUtils.isEmpty treats both null and "" as empty, so the contains calls below never
        // run on null.
        if (TextUtils.isEmpty(url)) {
            tip = "";
        } else if (url.contains("square/topic/list")) {
            tip = "广场动态分页";
        } else if (url.contains("tweet/user/list")) {
            tip = "个人动态分页";
        } else if (url.contains("tweet/detail")) {
            tip = "动态详情";
        } else if (url.contains("topic/reply/list")) {
            tip = "评论分页";
        } else if (url.contains("account/follow-list")) {
            tip = "关注列表";
        } else if (url.contains("account/follower-list")) {
            tip = "粉丝列表";
        } else if (url.contains("team/call")) {
            tip = "团队打call";
        } else if (url.contains("team/lighting")) {
            tip = "团队擦亮";
        } else if (url.contains("topic/tip")) {
            tip = "帖子点赞";
        } else if (url.contains("topic/cancle-tip")) {
            tip = "帖子取消赞";
        } else if (url.contains("topic/reply/tip")) {
            tip = "评论点赞";
        } else if (url.contains("topic/reply/cancle-tip")) {
            tip = "评论取消赞";
        } else if (url.contains("account/follow") && !url.contains("account/follower-log")) {
            tip = "关注某人";
        } else if (url.contains("topic/reply/create-reply")) {
            tip = "发表评论";
        } else if (url.contains("topic/delete")) {
            tip = "删除动态";
        } else if (url.contains("topic/reply/delete")) {
            tip = "删除评论";
        } else if (url.contains("tweet/create")) {
            tip = "发布动态";
        } else if (url.contains("topic/block")) {
            tip = "屏蔽动态";
        } else if (url.contains("tweet/common/report")) {
            tip = "举报动态";
        } else if (url.contains("reply/complain")) {
            tip = "举报评论";
        } else if (url.contains("reply/answer/complain")) {
            tip = "举报";
        } else if (url.contains("member/mbr-profile")) {
            tip = "个人信息";
        } else if (url.contains("square/banner-team-talkpoint")) {
            tip = "广场数据集：banner、团队、话题";
        } else if (url.contains("tweet/list") && !url.contains("v1/tweet/list")) {
            tip = "广场动态分页";
        } else if (url.contains("team/square/comet-team-list")) {
            tip = "广场团队";
        } else if (url.contains("team/comet-team-list")) {
            tip = "团队列表";
        } else if (url.contains("user/square/cometList") || url.contains("user/cometList")) {
            tip = "遇见氪星人";
        } else if (url.contains("user/say-hi")) {
            tip = "右滑say-hi";
        } else if (url.contains("team/detail")) {
            tip = "团队详情";
        } else if (url.contains("user/team-member-list")) {
            tip = "团队成员列表";
        } else if (url.contains("coupon/collector-list")) {
            tip = "已种草的人列表";
        } else if (url.contains("talkpoint/user/follow") && !url.contains("talkpoint/user/follow-list")
                && !url.contains("talkpoint/user/follower-list")) {
            tip = "话题关注或取关";
        } else if (url.contains("talkpoint/random-list")) {
            tip = "换一批话题";
        } else if (url.contains("talkpoint/square/list")) {
            tip = "全部话题";
        } else if (url.contains("talkpoint/list")) {
            tip = "话题搜索列表";
        } else if (url.contains("talkpoint/create")) {
            tip = "发布话题";
        } else if (url.contains("talkpoint/user/follow-list")) {
            tip = "我关注的话题";
        } else if (url.contains("cmt/location/type/login")) {
            tip = "社区定位";
        } else if (url.contains("community/home")) {
            tip = "社区首页";
        } else if (url.contains("notice/set-read")) {
            tip = "朕已阅";
        } else if (url.contains("account/suggestion")) {
            tip = "意见反馈";
        } else if (url.contains("steward/cmt-question")) {
            tip = "投诉建议";
        } else if (url.contains("notice/page")) {
            tip = "公告列表分页";
        } else if (url.contains("notice/detail")) {
            tip = "公告详情";
        } else if (url.contains("activity/page") && !url.contains("v1/home/activity/page")) {
            tip = "活动列表分页";
        } else if (url.contains("community/todo/page")) {
            tip = "待办事项分页";
        } else if (url.contains("activity/detail-info")) {
            tip = "活动详情";
        } else if (url.contains("talkpoint/detail")) {
            tip = "话题详情";
        } else if (url.contains("talkpoint/user/follower-list")) {
            tip = "关注该话题的人列表";
        } else if (url.contains("activity/join-mbrs")) {
            tip = "报名活动的人列表";
        } else if (url.contains("tweet/source/list")) {
            tip = "获取详情下帖子列表";
        } else if (url.contains("talkpoint/poll")) {
            tip = "话题投票";
        } else if (url.contains("activity/join")) {
            tip = "报名活动";
        } else if (url.contains("activity/cancel")) {
            tip = "取消报名";
        } else if (url.contains("cmt/visit/save-visit-info")) {
            tip = "提交访客登记";
        } else if (url.contains("cmt/visit/reasons")) {
            tip = "获取访客登记-事由";
        } else if (url.contains("common/check-update")) {
            tip = "检查app版本更新";
        } else if (url.contains("common/get-verify-code")) {
            tip = "获取验证码";
        } else if (url.contains("account/user/dots")) {
            tip = "获取红点数";
        } else if (url.contains("common/login")) {
            tip = "用户登陆";
        } else if (url.contains("common/wechat/bind") && !url.contains("common/wechat/bind/check")) {
            tip = "微信登陆";
        } else if (url.contains("common/community/location")) {
            tip = "定位";
        } else if (url.contains("boardroom/list-param-data")) {
            tip = "获取社区数据";
        } else if (url.contains("print/password")) {
            tip = "获取云打印密码";
        } else if (url.contains("vendors/app.json")) {
            tip = "获取H5连接";
        } else if (url.contains("common/config")) {
            tip = "通用配置接口";
        } else if (url.contains("user/permission/list")) {
            tip = "用户权限列表";
        } else if (url.contains("member/profile")) {
            tip = "更新个人信息";
        } else if (url.contains("card/bind")) {
            tip = "绑定会员卡";
        } else if (url.contains("card/unbind")) {
            tip = "解绑会员卡";
        } else if (url.contains("common/op/scan/login")) {
            tip = "扫码登录OP系统";
        } else if (url.contains("card/list")) {
            tip = "获取会员卡列表";
        } else if (url.contains("common/wechat/bind/check")) {
            tip = "检查微信绑定";
        } else if (url.contains("bill/new/bill-detail") && !url.contains("bill/new/bill-detail-creating")) {
            tip = "待出、已付账单详情";
        } else if (url.contains("bill/new/bill-detail-creating")) {
            tip = "未出账单详情";
        } else if (url.contains("bill/payee-info")) {
            tip = "收款人信息";
        } else if (url.contains("bill/pay")) {
            tip = "支付";
        } else if (url.contains("api/gateway/ali/pay/appsdk/checkSign")) {
            tip = "支付验签";
        } else if (url.contains("member/mbr-profile")) {
            tip = "查看用户主页";
        } else if (url.contains("steward/list")) {
            tip = "管家列表";
        } else if (url.contains("steward/feedback/list")) {
            tip = "我的问题反馈";
        } else if (url.contains("steward/feedback/detail")) {
            tip = "问题反馈详情";
        } else if (url.contains("appointment/list") && !url.contains("team/appointment/list")) {
            tip = "我的预订";
        } else if (url.contains("team/appointment/list")) {
            tip = "团队预订";
        } else if (url.contains("booking/reserve/detail")) {
            tip = "预订详情";
        } else if (url.contains("appointment/findRenewData")) {
            tip = "续订会议室";
        } else if (url.contains("appointment/findCencelData")) {
            tip = "取消会议室";
        } else if (url.contains("booking/reserve/rule")) {
            tip = "会议室预订规则";
        } else if (url.contains("appointment/cancel/meetingroom")) {
            tip = "取消预订会议室";
        } else if (url.contains("appointment/renew")) {
            tip = "确认续订";
        } else if (url.contains("account/edit-user-name")) {
            tip = "更改昵称";
        } else if (url.contains("account/edit-user-phone")) {
            tip = "更改手机号";
        } else if (url.contains("account/send-verify-code")) {
            tip = "发送验证码";
        } else if (url.contains("account/config/valid-old-phone")) {
            tip = "验证旧手机号";
        } else if (url.contains("account/config/update-phone")) {
            tip = "修改新手机号";
        } else if (url.contains("team/colleague/list") || url.contains("user/memberList")) {
            tip = "团队成员列表";
        } else if (url.contains("user/managerList")) {
            tip = "全部成员列表";
        } else if (url.contains("booking/invitee/list")) {
            tip = "参会人列表";
        } else if (url.contains("booking/invitee/history")) {
            tip = "历史参会人列表";
        } else if (url.contains("account/edit-user")) {
            tip = "修改个人信息";
        } else if (url.contains("account/reply-list")) {
            tip = "收到的评论列表";
        } else if (url.contains("account/own-reply-list")) {
            tip = "我的评论列表";
        } else if (url.contains("account/tip-list")) {
            tip = "收到的赞列表";
        } else if (url.contains("tweet/tip-tweet-list")) {
            tip = "我发出的赞";
        } else if (url.contains("cmt/visit/visiter-list")) {
            tip = "我的访客";
        } else if (url.contains("team/visit/visiter-list")) {
            tip = "团队访客";
        } else if (url.contains("user/print/list")) {
            tip = "我的打印";
        } else if (url.contains("team/print/list")) {
            tip = "团队打印";
        } else if (url.contains("coupon/collect/list")) {
            tip = "我的福利";
        } else if (url.contains("team/quota/presented/list")) {
            tip = "团队免费额度";
        } else if (url.contains("coupon/collect/delete-unpublish")) {
            tip = "清空下架福利";
        } else if (url.contains("member/editProfile")) {
            tip = "编辑头像";
        } else if (url.contains("team/edit")) {
            tip = "修改团队信息";
        } else if (url.contains("member/editProfile")) {
            tip = "修改个人信息";
        } else if (url.contains("member/user-customers")) {
            tip = "获取公司名";
        } else if (url.contains("account/editMemberInfo")) {
            tip = "编辑个人信息";
        } else if (url.contains("activity/my-activity")) {
            tip = "我的活动";
        } else if (url.contains("team/team-list")) {
            tip = "获取团队列表";
        } else if (url.contains("account/user/msgs")) {
            tip = "消息列表";
        } else if (url.contains("account/follower-log")) {
            tip = "收到的被关注列表";
        } else if (url.contains("notification/page")) {
            tip = "通知列表";
        } else if (url.contains("team/team-detail")) {
            tip = "团队详情";
        } else if (url.contains("account/wechat/unbind")) {
            tip = "解绑微信";
        } else if (url.contains("account/wechat/bind")) {
            tip = "绑定微信";
        } else if (url.contains("booking/theme/edit")) {
            tip = "编辑会议室主题";
        } else if (url.contains("booking/attendee/edit")) {
            tip = "编辑参会人";
        } else if (url.contains("team/upload-pic")) {
            tip = "修改团队头像";
        } else if (url.contains("welfare/page")) {
            tip = "福利列表";
        } else if (url.contains("coupon/city/list")) {
            tip = "获取福利城市";
        } else if (url.contains("coupon/count-press")) {
            tip = "福利点击计数";
        } else if (url.contains("coupon/detail")) {
            tip = "福利详情";
        } else if (url.contains("coupon/collect")) {
            tip = "种草";
        } else if (url.contains("coupon/cancel-collect")) {
            tip = "取消种草";
        } else if (url.contains("booking/room/list")) {
            tip = "会议室列表";
        } else if (url.contains("boardroom/all-floor")) {
            tip = "楼层";
        } else if (url.contains("booking/room/condition")) {
            tip = "筛选条件";
        } else if (url.contains("booking/create")) {
            tip = "预订会议室";
        } else if (url.contains("cmt/total-points")) {
            tip = "获取总积分及消耗积分";
        } else if (url.contains("booking/space/msg")) {
            tip = "获取预订提示信息";
        } else if (url.contains("booking/room/unavail-time")) {
            tip = "获取会议室失效时间段";
        } else if (url.contains("booking/fee")) {
            tip = "总消耗金额和消费明细";
        } else if (url.contains("v1/thumbnail")) {
            tip = "五个缩略图";
        } else if (url.contains("v1/kr-dynamic")) {
            tip = "氪星动态";
        } else if (url.contains("v1/enterprise-service")) {
            tip = "企业服务-推荐";
        } else if (url.contains("v1/enterprise-news")) {
            tip = "团队故事";
        } else if (url.contains("v1/kr-team")) {
            tip = "氪星团队";
        } else if (url.contains("v1/tweet/list")) {
            tip = "动态列表";
        } else if (url.contains("v1/talk/points")) {
            tip = "话题速递";
        } else if (url.contains("ranking-list")) {
            tip = "积分排行榜";
        } else if (url.contains("v1/neighbor")) {
            tip = "认识邻居";
        } else if (url.contains("activity/recommend")) {
            tip = "首页-活动推荐";
        } else if (url.contains("v1/home/activity/page") || url.contains("v1/home/activity/page")) {
            tip = "活动列表";
        } else if (url.contains("welfare/recommend")) {
            tip = "首页-福利推荐";
        } else if (url.contains("v1/home/welfare/page")) {
            tip = "福利列表";
        } else if (url.contains("home/rotational/banner/new")) {
            tip = "首页轮播图";
        } else if (url.contains("community/v1/home")) {
            tip = "首页待办";
        }
        // Stays empty when no branch matched.
        return tip;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the row gets the right layout params, with attachToRoot false
        // because RecyclerView attaches the row itself.
        return new NetworkFeedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_network_feed, parent, false));
    }

    /**
     * As a static nested class it holds no reference to the adapter. It looks each child view up
     * once per inflated row, so binds only set values.
     */
    private static class NetworkFeedViewHolder extends RecyclerView.ViewHolder {

        private TextView urlTextView;
        private TextView cnTextView;
        private LinearLayout rootLayout;
        private TextView statusTextView;
        private TextView sizeTextView;
        private TextView costTimeTextView;
        private TextView methodTextView;
        private TextView contentTypeTextView;
        private View statusView;

        public NetworkFeedViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_network_feed; otherwise findViewById returns null and the
            // bind that uses that view fails.
            rootLayout = itemView.findViewById(R.id.item_network_feed_root_layout);
            urlTextView = itemView.findViewById(R.id.item_network_feed_url_textView);
            cnTextView = itemView.findViewById(R.id.item_network_cn_textView);
            statusTextView = itemView.findViewById(R.id.item_network_feed_status_textView);
            sizeTextView = itemView.findViewById(R.id.item_network_feed_size_textView);
            costTimeTextView = itemView.findViewById(R.id.item_network_feed_cost_time_textView);
            methodTextView = itemView.findViewById(R.id.item_network_feed_method_textView);
            contentTypeTextView = itemView.findViewById(R.id.item_network_feed_content_type_textView);
            statusView = itemView.findViewById(R.id.item_network_feed_status_view);
        }
    }

}
