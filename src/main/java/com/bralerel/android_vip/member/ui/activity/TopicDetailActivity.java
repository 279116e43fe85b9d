/*
 * Shows one post with its author header, text, images, source link, list of users who liked it,
 * paged replies, and a comment input bar at the bottom. initData takes the post from the launching
 * Intent and draws it. It then asks SquarePresenter for fresh details and for the first page of
 * replies. The presenter answers through handleMessage with a numeric what code, and each branch
 * updates the shared topic, tipUsers and replies fields and the views bound to them. Clicks send
 * like, follow, reply, delete and report requests through the presenter, and results go out as
 * EventBus events. The same event types are handled by the onEvent subscribers here, and keyboard
 * callbacks save or restore a draft comment in SharedPrefs.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.FollowEvent;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.ReplyToDynamicEvent;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.krsnackbar.KSnackbar;
import com.bralerel.android_vip.common.widget.krsnackbar.Prompt;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.richeditor.AtRichEditor;
import com.bralerel.android_vip.common.widget.richeditor.InsertModel;
import com.bralerel.android_vip.common.widget.springanim.SpringScaleInterpolator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.main.ui.adapter2.SoftKeyboardHelper;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;
import com.bralerel.android_vip.member.model.entity.ReplyListBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailPageBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.CommentAdapter;
import com.bralerel.android_vip.member.ui.adapter.TipUserAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * content :  动态详情
 */

public class TopicDetailActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_lv)
    LevelTextView tvLv;
    @BindView(R.id.tv_talent_neighbor)
    TextView tvTalentNeighbor;
    @BindView(R.id.tv_topic_date)
    TextView tvTopicDate;
    @BindView(R.id.tv_slogan)
    TextView tvslogan;
    @BindView(R.id.tv_topic_content)
    EditText tvTopicContent;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_follow_text)
    TextView tvFollowText;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.indicator)
    SpinKitView indicator;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.rv_pic)
    NoScrollRecyclerView rvPic;
    @BindView(R.id.rl_event_item)
    RelativeLayout llEventItem;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R.id.iv_source_logo)
    ImageView ivSourceLogo;
    @BindView(R.id.tv_tip_count)
    TextView tvTipCount;
    @BindView(R.id.grid_tip_icon)
    NoScrollRecyclerView gridTipIcon;
    @BindView(R.id.rl_comment)
    LinearLayout rlComment;
    @BindView(R.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R.id.rl_dynamic_item)
    LinearLayout rlDynamicItem;
    @BindView(R.id.topic_rl_tip)
    LinearLayout topicRlTip;
    @BindView(R.id.tv_tip_empty)
    TextView tvTipEmpty;
    @BindView(R.id.rv_comment)
    NoScrollRecyclerView rvComment;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_content_1)
    LinearLayout rlContent1;
    @BindView(R.id.topic_iv_tip)
    ImageView topicIvTip;
    @BindView(R.id.topicdetail_content)
    RelativeLayout topicdetailContent;
    @BindView(R.id.ll_tip_container)
    LinearLayout llTipContainer;
    @BindView(R.id.title_indicator)
    SpinKitView titleIndicator;
    @BindView(R.id.tv_all_reply_count)
    TextView tvAllReplyCount;
    @BindView(R.id.et_comment)
    AtRichEditor etComment;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.ll_notice_tips)
    LinearLayout llNoticeTips;
    @BindView(R.id.nsw_content)
    NestedScrollView nswContent;
    @BindView(R.id.tv_notice_tips)
    TextView tvNoticeTips;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.topic_fl_content)
    CoordinatorLayout topicFlContent;
    @BindView(R.id.tv_tip_count_list)
    TextView tvTipCountList;
    @BindView(R.id.above_view)
    View aboveView;
    @BindView(R.id.rl_frame1)
    RelativeLayout rlFrame1;
    @BindView(R.id.rl_frame2)
    LinearLayout rlFrame2;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.tv_cmt_name)
    TextView tvCmtName;

    // 是否保存草稿(评论动态时)
    private boolean hasDraft;
    // 软键盘监听器(用于监听输入框的状态, 从而确定软键盘是否打开或关闭)
    private SoftKeyboardHelper keyboardListener;
    /**
     * Rebuilt on every renderTopic call, always over the same tipUsers list.
     */
    private TipUserAdapter tipAdapter;
    /**
     * Created once in initCommentList over the replies list, so every change to replies must be
     * followed by one of its notify calls.
     */
    private CommentAdapter commentAdapter;
    private CenterLoadDialog loadDialog;
    /**
     * Holds whichever options dialog is open: post menu, report reasons or delete-reply. A nested
     * dialog overwrites the field, and onDestroy dismisses only the last one.
     */
    private DynamicMoreDialog moreDialog;

    private WEApplication app;
    /**
     * Kept so that finish can dismiss a snackbar that is still showing.
     */
    private KSnackbar snackbar;
    private final String TAG = "TopicDetailActivity";
    // 动态详情数据集合
    private TopicDetailPageBean topicPage = new TopicDetailPageBean();
    // 动态详情对象
    private TopicDetailBean topic = new TopicDetailBean();
    // 点赞用户列表
    private List<TopicDetailPageBean.TipUserListBean> tipUsers = new ArrayList<>();
    // 评论列表数据
    private List<ReplyDetailBean> replies = new ArrayList<>();
    // 加载更多评论流程判断
    private boolean hasMoreReplies = true;
    /**
     * Sent as the page size in loadReplies; the page-size checks in handleMessage compare against
     * the literal 15, which equals this value.
     */
    private int pageSize = 15;
    /**
     * Guards the bottom-of-scroll listener so only one reply page is requested at a time. It is
     * set when a load starts and cleared 500 ms after a page arrives.
     */
    private boolean isLoadingMore = false;
    private boolean isPendingReload = false;
    /**
     * Row of the reply last tapped in the comment list, filled from the viewType argument of the
     * adapter callback. It is read by the -4, 4, 6 and 9 results and by the delete-reply dialog,
     * so it must still point at the same row when those results arrive.
     */
    private int selectedReplyIndex;

    /**
     * Read from the "from_button" extra. It is 0 when absent, and 1 makes initCommentList and each
     * reply load scroll to the comment header.
     */
    private int fromButton = 0;// 1 表示直接定位到评论区
    private String fromPage = "";
    // 评论类型
    private String replyType = "";//TOPIC REPLY
    // 回复目标ID
    private String replyTargetId = "";
    /**
     * With replyType and replyTargetId, fixes what a submitted comment answers. A tap on the
     * post's comment button sets "TOPIC" with the post and author ids; a tap on someone else's
     * reply sets "REPLY" with that reply's and replier's ids.
     */
    private String replyTargetUserId = "";

    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDTATE//中间状态
    }

    // 标识CollapsingToolbarLayout当前的状态
    private CollapsingToolbarLayoutState toolbarState = CollapsingToolbarLayoutState.INTERNEDTATE;

    /**
     * Builds the presenter that every request in this class is cast to and sent through;
     * obtainPresenter delegates here.
     */
    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.create(this));
    }

    /**
     * Anchors a short success-styled snackbar to the coordinator layout. It is used for the
     * 160-character input limit warning.
     */
    public void showSnackbar(String str) {
        snackbar = KSnackbar.make(topicFlContent, str, -1, 0);
        snackbar.setPromptThemBackground(Prompt.SUCCESS);
        snackbar.setMessageSize(14);
        snackbar.show();
    }

    /**
     * Dismisses a pending snackbar before the activity closes, so it is not left attached to a
     * finishing window.
     */
    @Override
    public void finish() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        super.finish();
    }

    /**
     * Receives every presenter result and first hides the loading dialog whatever the code is.
     * Positive codes are successes keyed to the request type (1 details, 2 reply page, 3 post
     * like, 4 reply like, 5 reply created, 6 follow, 7 report, 8 post deleted, 9 reply deleted).
     * Negative codes cover the post being gone and some failure cases.
     */
    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        switch (msg.what) {
            // The post no longer exists on the server. Other screens are told to drop it, with the
            // current tip value passed along. The one-second delay lets the toast show before the
            // screen closes with result code 101.
            case -301:
                // 动态已被删除
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.dynamic_delete), R.drawable.icon_kr_error);
                EventBus.getDefault().post(new TopicToDynamicEvent(true, false, topic.getTopicId(), 0, topic.getTip(), 0));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        TopicDetailActivity.this.setResult(101);
                        TopicDetailActivity.this.finish();
                    }
                }, 1000);
                break;

            // These two codes need no screen change.
            case -9:
            case -8:
                break;

            // Redraws only the reply row last tapped, so the adapter rebinds it from its current
            // model.
            case -4:
                commentAdapter.notifyItemChanged(selectedReplyIndex);
                break;

            // Redraws the whole header and counters from the current topic without fetching
            // anything.
            case -3:
                refreshTopicStats();
                break;

            // Fresh post details arrived and replace topic. tipUsers is cleared and refilled
            // rather than reassigned, because the like-users adapter holds this same list object;
            // refreshTopicStats then redraws everything, including the follow button.
            case 1:
                TopicDetailPageBean pageBean = (TopicDetailPageBean) msg.obj;
                if (pageBean != null && pageBean.getTopic() != null) {
                    topic = pageBean.getTopic();
                    tipUsers.clear();
                    if (pageBean.getTipUserList() != null)
                        tipUsers.addAll(pageBean.getTipUserList());
                    refreshTopicStats();
                }
                break;

            // A page of replies arrived. isLoadingMore is cleared only after 500 ms, so the scroll
            // listener cannot start another request straight away.
            case 2:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = false;
                    }
                }, 500);

                ReplyListBean replyList = (ReplyListBean) msg.obj;
                // Index 3 matches the isLoadMore flag in the array built by loadReplies, which
                // tells a first page from a later one.
                boolean loadMore = (boolean) msg.args[3];
                // 加载更多评论流程处理
                if (!loadMore) {
                    // 首次加载
                    replies.clear();
                    // First page: a null item list or a full page counts as possibly more. For
                    // example, 15 items keep hasMoreReplies true and show the loading row, while 7
                    // items set it false and show neither the loading row nor the end notice.
                    if (replyList.getItems() == null || replyList.getItems().size() >= 15) {
                        // 允许加载更多
                        rlLoading.setVisibility(View.VISIBLE);
                        llNoticeTips.setVisibility(View.GONE);
                        hasMoreReplies = true;
                    } else {
                        // 不提示, 同时不允许加载更多
                        hasMoreReplies = false;
                        rlLoading.setVisibility(View.GONE);
                        llNoticeTips.setVisibility(View.GONE);
                    }
                } else {
                    // Later page: fewer than 15 items marks the last page, so the loading row is
                    // replaced by the end-of-list notice. A full page or a null list keeps the
                    // loading row.
                    if (replyList.getItems() != null && replyList.getItems().size() < 15) {
                        // 已经是最后一页了
                        rlLoading.setVisibility(View.GONE);
                        llNoticeTips.setVisibility(View.VISIBLE);
                    } else {
                        rlLoading.setVisibility(View.VISIBLE);
                        llNoticeTips.setVisibility(View.GONE);
                    }
                }

                // Replies are appended, so later pages follow the earlier rows; the first-page
                // branch has already cleared the list.
                if (replyList.getItems() != null)
                    replies.addAll(replyList.getItems());
                // 是否显示评论列表的空视图
                if (replies != null && replies.size() != 0)
                    tvEmpty.setVisibility(View.GONE);
                else
                    tvEmpty.setVisibility(View.VISIBLE);
                commentAdapter.notifyDataSetChanged();
                // When opened to jump to the comments, the bottom padding is recomputed 100 ms
                // later, once the new rows have a measured height.
                if (fromButton == 1) {
                    rvComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adjustReplyPadding();
                        }
                    }, 100);
                }
                break;

            // The post like or unlike went through. The branch only broadcasts the new state: 2
            // when topic was liked and 1 when it was not. The local topic is updated where
            // TopicToDynamicEvent is handled.
            case 3:
                int isTip = topic.getTip() == 1 ? 2 : 1;
                EventBus.getDefault().post(new TopicToDynamicEvent(false, false, topic.getTopicId(), 0, isTip, 0));
                break;

            // Same pattern for the selected reply: 1 when the row was unliked and 2 when it was
            // liked, matching the 1 and 2 that onEvent(TopicToDynamicEvent) reads from
            // getIsReplyTip.
            case 4:
                int isReplyTip = replies.get(selectedReplyIndex).getTip() == 0 ? 1 : 2;
                EventBus.getDefault().post(new TopicToDynamicEvent(false, false, topic.getTopicId(), replies.get(selectedReplyIndex).getReplyId(), 0, isReplyTip));
                break;

            // A new reply was created. It is shown at the top of the list and the counters go up
            // by one. A null result means the request failed, and only an error toast is shown.
            case 5:
                ReplyDetailBean replyDetail = (ReplyDetailBean) msg.obj;
                if (replyDetail != null) {
                    // 输出吐司提示
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.publish_success), R.drawable.icon_kr_success);
                    etComment.setText("");
                    topic.setReplyCount(topic.getReplyCount() + 1);
                    if (topic.getReplyCount() > 0) {
                        tvReplyCount.setText("" + topic.getReplyCount());
                        tvAllReplyCount.setText(getString(R.string.all_reply_count, topic.getReplyCount()));
                    } else {
                        tvReplyCount.setText(getString(R.string.dynamic_comment));
                        tvAllReplyCount.setText(getString(R.string.all_reply));
                    }
                    tvEmpty.setVisibility(View.GONE);
                    // Inserted at index 0 so the newest reply is first, matching how
                    // onEvent(ReplyToDynamicEvent) adds replies from elsewhere.
                    replies.add(0, replyDetail);
                    commentAdapter.notifyDataSetChanged();
                    rvComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adjustReplyPadding();
                        }
                    }, 100);
                    // The stored draft is removed once the comment is published, so the next
                    // keyboard opening does not put the old text back.
                    SharedPrefs sp = SharedPrefs.getInstance(this, "bralerel_vip_sp");
                    sp.remove("topic_key");
                    sp.remove("comment_key2");
                    // Carries the new total so other screens can update. When this event reaches
                    // onEvent(ReplyToDynamicEvent) here, the reply id is already in replies, so
                    // that handler returns without adding it again.
                    EventBus.getDefault().post(new ReplyToDynamicEvent(topic.getTopicId(), replyDetail, topic.getReplyCount()));
                } else {
                    // 输出吐司提示
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;

            // Stores the server's follow value on topic, shows a follow or unfollow toast, and
            // broadcasts a FollowEvent with the author's details. onEvent(FollowEvent) uses that
            // event to redraw the follow button for this author.
            case 6:
                FollowResultBean followRet = (FollowResultBean) msg.obj;
                topic.setFollowed(followRet.getFollowed());
                ToastTools.showKrToast(WEApplication.getInstance(), topic.getFollowed() == 1 ? WEApplication.getInstance().getString(R.string.attention_success) : WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                EventBus.getDefault().post(new FollowEvent(topic.getFollowed(), new FollowBean.ItemsBean(topic.getAuthorId(), topic.getAuthorName(), topic.getAvatar(), topic.getCmtName(), topic.getSlogan(), topic.getFollowed())));
                commentAdapter.notifyItemChanged(selectedReplyIndex);
                break;

            // Confirms a submitted report with a dialog that closes on its button or on an outside
            // touch.
            case 7:
                MaterialDialog dialog = new MaterialDialog(this);
                dialog.setTitle(getString(R.string.report_success))
                        .setMessage(getString(R.string.report_success_txt))
                        .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setCanceledOnTouchOutside(true)
                        .show();

                break;

            // The user's own post was deleted. A deletion event tells other lists to drop it, and
            // the screen closes after 500 ms.
            case 8:
                // 动态删除成功, 通知其他页面
                EventBus.getDefault().post(new TopicToDynamicEvent(true, false, topic.getTopicId(), 0, 0, 0));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TopicDetailActivity.this.finish();
                    }
                }, 500);
                break;

            // The selected reply was deleted on the server. Its id is read before removal because
            // the event sent afterwards needs it.
            case 9:
                // 回复删除成功
                // 获取当前删除的回复对应的id
                long deleteReplyId = replies.get(selectedReplyIndex).getReplyId();
                replies.remove(selectedReplyIndex);
                if (replies.size() <= 0) tvEmpty.setVisibility(View.VISIBLE);
                commentAdapter.notifyItemRemoved(selectedReplyIndex);
                // Rebinds the rows that shifted up. For example, removing index 2 from 5 rows
                // leaves 4, so rows 2 to 3 are rebound (count 4 - 2 = 2).
                commentAdapter.notifyItemRangeChanged(selectedReplyIndex, replies.size() - selectedReplyIndex);

                // The count is lowered by one. At zero, both labels fall back to their plain
                // "comment" texts instead of showing a number.
                topic.setReplyCount(topic.getReplyCount() - 1);
                if (topic.getReplyCount() > 0) {
                    tvReplyCount.setText("" + topic.getReplyCount());
                    tvAllReplyCount.setText(getString(R.string.all_reply_count, topic.getReplyCount()));
                } else {
                    tvReplyCount.setText(getString(R.string.dynamic_comment));
                    tvAllReplyCount.setText(getString(R.string.all_reply));
                }
                // 发送回复删除事件
                EventBus.getDefault().post(new TopicToDynamicEvent(false, true, topic.getTopicId(), deleteReplyId, 0, 0));
                break;
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Order matters here. Input and keyboard wiring come first, then the post from the Intent is
     * drawn in a posted runnable that runs after this method returns. initCommentList creates
     * commentAdapter before loadReplies, so the case-2 result always has an adapter to notify.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initPreviewAndInput();
        app = (WEApplication) WEApplication.getInstance().getApplicationContext();
        Intent data = getIntent();
        if (data != null) {
            topic = data.getParcelableExtra("intent_key");
            fromPage = data.getStringExtra("from_page");
            fromButton = data.getIntExtra("from_button", 0);
            if (topic != null) {
                // 显示动态详情
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        renderTopic();
                    }
                });
            }
        }

        // Only a source type of "NONE" with a non-null source gets the dynamic title; every other
        // combination gets the topic title.
        if ("NONE".equals(topic.getSourceType()) && topic.getSource() != null) {
            tvTitleName.setText(getString(R.string.dynamic_title));
        } else {
            tvTitleName.setText(getString(R.string.topic_title));
        }

        // 初始化评论列表
        initCommentList();
        // 加载动态详情数据
        loadTopicDetail(topic.getTopicId() + "");
        // 加载获取评论列表
        loadReplies(false, "");

    }

    /**
     * Layout inflated by the base activity before initData runs.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void offNetClick(View view) {

    }

    /**
     * The loading dialog is created on first use and reused afterwards; hideLoading and onDestroy
     * dismiss the same instance.
     */
    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Central click handler for the header, input bar and post actions. Most actions check login
     * or permission first and then send a request through the presenter; the results come back
     * through handleMessage.
     */
    @OnClick({R.id.iv_back_image, R.id.rl_user, R.id.rl_more, R.id.rl_follow, R.id.rl_submit,
            R.id.rl_comment, R.id.topic_rl_tip, R.id.rl_event_item, R.id.above_view})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // This overlay is visible only while the keyboard is up, so a tap outside the input
            // closes the keyboard.
            case R.id.above_view:
                ImageUrlUtils.hideKeyboard(this, etComment);
                break;
            // 返回操作
            case R.id.iv_back_image:
                finish();
                break;

            // 个人头像
            case R.id.rl_user:
                // 友盟
                UmengAgent.onEvent(this, "click_user_avtar");
                // 跳转用户中心
                intent = new Intent(this, UserDetailActivity.class);
                intent.putExtra("user_key", topic.getAuthorId());
                intent.putExtra("pic_url", topic.getAvatar());
                intent.putExtra("user_name", topic.getAuthorName());
                startActivity(intent);
                break;

            // 提交评论
            case R.id.rl_submit:
                // Drops rapid repeat taps so one comment is not submitted twice. The array sent
                // holds content, replyType, post id, target id and target user id in that order.
                if (ViewUtils.isFastClick())
                    return;

                // 友盟
                UmengAgent.onEvent(this, "click_commend_publish");

                String content = etComment.getRichContent();
                if (TextUtils.isEmpty(content)) {
                    // 输出吐司提示
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.input_comment_content), R.drawable.icon_kr_net_error);
                    return;
                }
                ImageUrlUtils.hideKeyboard(this, etComment);
                ((SquarePresenter) mPresenter).createReply2(Message.obtain(this, new Object[]{content, replyType, topic.getTopicId() + "", replyTargetId, replyTargetUserId}));

                break;

            // Starts a comment on the post itself. hasDraft is true only on this path, so drafts
            // are saved and restored for post-level comments but not for answers to replies.
            case R.id.rl_comment:
                if (!KrPermission.checkAll(this, "TweetBase"))
                    return;

                // Pads the content first so the comment header can scroll to the top above the
                // keyboard.
                adjustReplyPadding();

                hasDraft = true;
                replyType = "TOPIC";// 评论动态
                replyTargetId = topic.getTopicId() + "";
                replyTargetUserId = topic.getAuthorId() + "";

                etComment.requestFocus();
                etComment.setHint(getString(R.string.hint_say_something));
                etComment.resolveDeleteSpecialStr();
                // The input is emptied here and refilled from a saved draft by the keyboard-shown
                // callback, if one exists for this post.
                etComment.setText("");

                ImageUrlUtils.showKeyboard(this, etComment);
                break;

            // 关注操作
            case R.id.rl_follow:
                // Sends the opposite of the current follow state (1 becomes 0 and 0 becomes 1);
                // case 6 applies the server's answer.
                if (!KrPermission.checkAll(this, "TweetBase"))
                    return;
                if (ViewUtils.isFastClick())
                    return;
                // 友盟
                UmengAgent.onEvent(this, "click_personal_followed");
                ((SquarePresenter) mPresenter).followTopic(Message.obtain(this, new Object[]{topic.getAuthorId(), topic.getFollowed() == 1 ? 0 : 1}));
                break;

            // 更多弹窗
            case R.id.rl_more:
                // Builds the menu from who wrote the post. The author sees delete and cancel.
                // Others see unfollow (only when already following), report and cancel. Choice 1
                // is the unfollow entry and choice 2 is delete or report.
                moreDialog = new DynamicMoreDialog(this);
                if (topic.getAuthorId() == SharedPrefs.getId()) {
                    moreDialog.setMessage(null, getString(R.string.btn_delete), getString(R.string.btn_cancel));
                    moreDialog.setRedPosition(2);
                } else {
                    moreDialog.setMessage(topic.getFollowed() == 1 ? getString(R.string.cancel_follow) : null,
                            getString(R.string.report), getString(R.string.btn_cancel));
                }
                moreDialog.setRedPosition(2);
                moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {

                    @Override
                    public void onSelected(int choice) {
                        moreDialog.dismiss();
                        switch (choice) {
                            case 1:
                                // Only reachable for another user's post that is already followed,
                                // since that is the only menu that fills the first entry.
                                toggleFollow(topic.getAuthorId());
                                break;
                            case 2:
                                if (topic.getAuthorId() == SharedPrefs.getId()) {
                                    // 自己的动态
                                    ((SquarePresenter) mPresenter).deleteTopic2(Message.obtain(TopicDetailActivity.this, new Object[]{topic.getTopicId() + ""}));
                                } else {
                                    // 别人的动态
                                    if (!KrPermission.checkAll(TopicDetailActivity.this, "TweetBase"))
                                        return;
                                    // Replaces the menu with a report-reason dialog. A non-zero
                                    // choice is sent with the "TWEET" type as the reason value.
                                    moreDialog = new DynamicMoreDialog(TopicDetailActivity.this);
                                    moreDialog.setTitle(getString(R.string.select_report));
                                    moreDialog.setMessage(getString(R.string.advert), getString(R.string.pornographic), getString(R.string.reactionary));
                                    moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
                                        @Override
                                        public void onSelected(int choice) {
                                            moreDialog.dismiss();
                                            if (choice != 0)
                                                ((SquarePresenter) mPresenter).reportTweet(Message.obtain(TopicDetailActivity.this, new Object[]{topic.getTopicId(), "TWEET", choice}));
                                        }
                                    });
                                    moreDialog.show();
                                }
                                break;
                        }
                    }
                });
                moreDialog.show();

                break;

            // Likes or unlikes the post depending on the current tip flag. The icon changes at
            // once and plays a pulse, while the counts are redrawn from the unchanged tipCount
            // until the tip event updates it.
            case R.id.topic_rl_tip:
                if (!KrPermission.checkLogin(this))
                    return;
                //友盟
                UmengAgent.onEvent(this, "click_favour");
                if (ViewUtils.isFastClick())
                    return;
                if (topic.getTip() == 0) {
                    ((SquarePresenter) mPresenter).toggleTopicTip(Message.obtain(this, new Object[]{topic.getTopicId() + ""}));
                } else {
                    ((SquarePresenter) mPresenter).cancelTip(Message.obtain(this, new Object[]{topic.getTopicId() + ""}));
                }

                // 先显示切换后的点赞图标
                topicIvTip.setImageResource(topic.getTip() == 1 ? R.drawable.dynamic_praise_bottom_nor : R.drawable.dynamic_praise_bottom_click);

                // Both axes scale 1.0 to 1.3 and back over one second, and the spring interpolator
                // gives the bounce.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(topicIvTip, "scaleX", 1.0f, 1.3f, 1.0f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(topicIvTip, "scaleY", 1.0f, 1.3f, 1.0f);
                AnimatorSet animatorset = new AnimatorSet();
                animatorset.setDuration(1000);
                animatorset.setInterpolator(new SpringScaleInterpolator(0.4f));
                animatorset.playTogether(animatorX, animatorY);
                animatorset.start();

                if (topic.getTipCount() > 0) {
                    gridTipIcon.setVisibility(View.VISIBLE);
                    tvTipEmpty.setVisibility(View.GONE);
                    // The pattern groups digits in threes, so 12345 formats as "12,345" and 7 as
                    // "7"; a zero count takes the else branch and shows the plain label.
                    DecimalFormat df = new DecimalFormat(",###,##0");
                    tvTipCount.setText(df.format(topic.getTipCount()) + "");
                    tvTipCountList.setText(getString(R.string.tip_str_list, df.format(topic.getTipCount())));
                } else {
                    gridTipIcon.setVisibility(View.GONE);
                    tvTipEmpty.setVisibility(View.VISIBLE);
                    tvTipCountList.setText(getString(R.string.tip_list));
                    tvTipCount.setText(getString(R.string.dynamic_praise));
                }
                break;

            // Opens the detail screen for the post's source. Each type needs its own target
            // activity and extra key, and the team id is sent as a String. An unknown source type
            // returns without starting anything.
            case R.id.rl_event_item:
                // 跳转到动态来源详情
                if (!KrPermission.checkLogin(this)) {
                    return;
                }

                if ("ACTIVITY".equals(topic.getSourceType())) {
                    intent = new Intent(this, EventDetailsActivity.class);
                    intent.putExtra("EXTRA_NOTICE_ID", topic.getSource().getSourceId());
                } else if ("TALKPOINT".equals(topic.getSourceType())) {
                    intent = new Intent(this, TalkpointDetailsActivity.class);
                    intent.putExtra("key_id", topic.getSource().getSourceId());
                } else if ("TEAMMSG".equals(topic.getSourceType())) {
                    intent = new Intent(this, TeamDetailsActivity.class);
                    intent.putExtra("teamId", topic.getSource().getSourceId() + "");
                } else if ("COUPON".equals(topic.getSourceType())) {
                    // 福利
                    intent = new Intent(this, KrWelfareDetailActivity.class);
                    intent.putExtra("extra_welfare_id", topic.getSource().getSourceId());
                } else {

                    return;
                }

                startActivity(intent);
                break;
        }
    }

    /**
     * The array order {lastReplyId, pageSize, topicId, isLoadMore} is what case 2 relies on when
     * it reads index 3. An empty lastReplyId asks for the first page, and later pages pass the id
     * of the last row held.
     */
    private void loadReplies(boolean isLoadMore, String lastReplyId) {
        ((SquarePresenter) mPresenter).loadReplies(Message.obtain(this, new Object[]{lastReplyId, pageSize, topic.getTopicId() + "", isLoadMore}));
    }

    /**
     * 填充动态详情数据
     */
    private void renderTopic() {
        // 头像
        Glide.with(app)
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), topic.getAvatar(), ViewUtils.dp(36)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp(36)).setHeight(ViewUtils.dp(36)).setTextSize(ViewUtils.dp(10)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(topic.getAuthorName()))
                )//头像默认设置为成员名字生成的图
                .into(ivUserPic);

        // 动态发布者姓名
        tvUserName.setText(topic.getAuthorName());

        //用户等级
        tvLv.setTextLevel(topic.getCurrLevel());

        //是否显示社区和官方logo
        if ("OFFICIAL".equals(topic.getNeighborType())) {
            // Shows the official badge, or the community badge for community authors other than
            // the signed-in user; otherwise the badge is hidden.
            tvTalentNeighbor.setText(R.string.official);
            tvTalentNeighbor.setVisibility(View.VISIBLE);
            tvTalentNeighbor.setBackgroundResource(R.drawable.shape_official_bg);
        } else if ("CMT".equals(topic.getNeighborType()) && topic.getAuthorId() != SharedPrefs.getId()) {//当前登录用户和发布者为同一人不显示
            tvTalentNeighbor.setText(R.string.neighbor);
            tvTalentNeighbor.setVisibility(View.VISIBLE);
            tvTalentNeighbor.setBackgroundResource(R.drawable.shape_neighbor_bg);
        } else {
            tvTalentNeighbor.setVisibility(View.GONE);
        }

        // 发布日期
        tvTopicDate.setText(topic.getTopicDate());
        // 文字内容
        if (TextUtils.isEmpty(topic.getContent())) {
            tvTopicContent.setVisibility(View.GONE);
        } else {
            //富文本
            tvTopicContent.setText(topic.getContent());
            tvTopicContent.setVisibility(View.VISIBLE);
        }

        //图片展示
        if (topic.getImgUrl() != null && topic.getImgUrl().size() > 0) {
            ViewUtils.setLayoutManager(rvPic, new KrLayoutManager(this));
            rvPic.setAdapter(new ImageAdapter(topic.getImgUrl()));
            rvPic.setVisibility(View.VISIBLE);
        } else {
            rvPic.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(topic.getSlogan())) {
            tvslogan.setVisibility(View.GONE);
        } else {
            tvslogan.setVisibility(View.VISIBLE);
            tvslogan.setText(topic.getSlogan());
        }

        // renderTopic runs again on every refresh, so the source logo and title margin are reset
        // before a source type is chosen; a coupon layout from an earlier render would otherwise
        // remain.
        ivSourceLogo.setVisibility(View.GONE);
        //初始化layoutParams
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvEventTitle.getLayoutParams();
        layoutParams.topMargin = 0;

        //显示来源: 活动:'ACTIVITY', 团队消息:'TEAMMSG', 福利:'COUPON' 话题:'TALKPOINT'
        if ("ACTIVITY".equals(topic.getSourceType()) && topic.getSource() != null) {
            llEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#FAAF33"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_activity, topic.getSource().getSourceTitle()));
        } else if ("TALKPOINT".equals(topic.getSourceType()) && topic.getSource() != null) {
            llEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#27A9E0"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_talkpoint, "#" + topic.getSource().getSourceTitle() + "#"));
        } else if ("TEAMMSG".equals(topic.getSourceType()) && topic.getSource() != null) {//团队来源
            llEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#00A699"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_team, topic.getSource().getSourceTitle()));
        } else if ("COUPON".equals(topic.getSourceType()) && topic.getSource() != null) { //福利来源
            llEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#FF6868"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_fuli, topic.getSource().getSourceTitle()));
            // A coupon flagged as internal (fromInner 1) shows the logo, and the title moves down
            // 4.5 dp to line up with it.
            if (topic.getSource().getFromInner() == 1) {
                ivSourceLogo.setVisibility(View.VISIBLE);
                layoutParams.topMargin = ViewUtils.dp(4.5f);
            } else {
                layoutParams.topMargin = 0;
                ivSourceLogo.setVisibility(View.GONE);
            }
        } else {
            llEventItem.setVisibility(View.GONE);
        }
        // Applied after every branch, so the margin chosen above, or the reset value 0, always
        // takes effect.
        tvEventTitle.setLayoutParams(layoutParams);

        // 点赞人数和是否已点赞
        if (topic.getTipCount() > 0) {
            // Like counts use the same grouped format as the click handler and refreshTopicStats,
            // so all three paths display the same text.
            gridTipIcon.setVisibility(View.VISIBLE);
            tvTipEmpty.setVisibility(View.GONE);
            DecimalFormat df = new DecimalFormat(",###,##0");
            tvTipCount.setText(df.format(topic.getTipCount()) + "");
            tvTipCountList.setText(getString(R.string.tip_str_list, df.format(topic.getTipCount())));
        } else {
            gridTipIcon.setVisibility(View.GONE);
            tvTipEmpty.setVisibility(View.VISIBLE);
            tvTipCountList.setText(getString(R.string.tip_list));
            tvTipCount.setText(getString(R.string.dynamic_praise));
        }

        // 显示点赞列表
        ViewUtils.setLayoutManager(gridTipIcon, new GridLayoutManager(this, 8));
        // The grid shows 8 avatars per row over the shared tipUsers list. A click opens the
        // profile of the user at that position.
        tipAdapter = new TipUserAdapter(tipUsers);
        // 点赞用户图标条目点击跳转
        tipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                intent = new Intent(TopicDetailActivity.this, UserDetailActivity.class);
                intent.putExtra("user_key", tipUsers.get(position).getUid());
                startActivity(intent);
            }
        });
        tipAdapter.bindToRecyclerView(gridTipIcon);
        // 点赞图标
        topicIvTip.setImageResource(topic.getTip() == 1 ? R.drawable.dynamic_praise_bottom_click : R.drawable.dynamic_praise_bottom_nor);

        // 显示评论条数
        if (topic.getReplyCount() > 0) {
            // A positive count shows the number in both labels; zero shows the plain comment
            // texts.
            tvReplyCount.setText(topic.getReplyCount() + "");
            tvAllReplyCount.setText(getString(R.string.all_reply_count, topic.getReplyCount()));
        } else {
            tvReplyCount.setText(getString(R.string.dynamic_comment));
            tvAllReplyCount.setText(getString(R.string.all_reply));
        }
    }


    /***
     * 关注更新
     *
     * @param state 0未关注, 1已关注, 2正在操作
     */
    private void updateFollowState(int state) {
        // Redraws the follow button: 0 not following, 1 following, 2 request in flight. The button
        // is hidden on the user's own posts. State 2 shows the spinner, disables the button, hides
        // the text and returns before it is shown again. Any other value returns and leaves the
        // text visibility as it was.
        if (topic.getAuthorId() == SharedPrefs.getId()) {
            // 是自己
            rlFollow.setVisibility(View.GONE);
        } else {
            // 不是自己
            rlFollow.setVisibility(View.VISIBLE);
            switch (state) {
                case 0:
                    titleIndicator.setVisibility(View.GONE);

                    tvFollowText.setText(getString(R.string.person_focus));
                    rlFollow.setEnabled(true);
                    tvFollowText.setTextColor(Color.parseColor("#6870ff"));
                    rlFollow.setBackgroundResource(R.drawable.shape_rect_8_6870ff);
                    break;

                case 1:
                    titleIndicator.setVisibility(View.GONE);

                    tvFollowText.setText(getString(R.string.followed));
                    rlFollow.setEnabled(true);
                    rlFollow.setBackgroundResource(R.drawable.shape_rect_8_ccc);
                    tvFollowText.setTextColor(Color.parseColor("#999999"));
                    break;

                case 2:
                    titleIndicator.setVisibility(View.VISIBLE);
                    rlFollow.setBackgroundResource(R.drawable.shape_rect_8_999);
                    rlFollow.setEnabled(false);
                    tvFollowText.setVisibility(View.GONE);
                    return;

                default:
                    return;
            }

            tvFollowText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The follow button is put into its busy state before the request. A successful case 1 reaches
     * refreshTopicStats, which calls updateFollowState with the real value.
     */
    private void loadTopicDetail(String topicId) {
        updateFollowState(2);
        ((SquarePresenter) mPresenter).loadTopicDetail(Message.obtain(this, new Object[]{topicId}));
    }


    //初始化评论列表
    private void initCommentList() {
        // Sets up the reply list. Focus goes to the content container rather than the input, so
        // the keyboard does not open on entry.
        ViewUtils.setLayoutManager(rvComment, new KrLayoutManager(this));
        topicdetailContent.requestFocus();

        // When opened to jump to the comments, the scroll is moved to the comment header and
        // bottom padding is added after layout; otherwise the first content block is made visible.
        if (fromButton == 1) {
            nswContent.scrollTo(0, (int) tvAllReplyCount.getY());
            // 调整评论区域的高度
            rvComment.post(new Runnable() {
                @Override
                public void run() {
                    adjustReplyPadding();
                }
            });
        } else {
            rlContent1.setVisibility(View.VISIBLE);
        }

        nswContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page once scrollY reaches the content height minus the viewport
                // height plus 56 dp. For example, with content 3000 px, viewport 1800 px and 56 dp
                // as 168 px, the trigger is a scrollY of 1368 or more.
                if ((nswContent.getChildAt(0).getHeight() - nswContent.getHeight() + ViewUtils.dp(56)) <= scrollY && !isLoadingMore) {
                    // 滑到底部加载更多评论
                    isLoadingMore = true;
                    // A load needs existing rows, because the last one gives the paging cursor,
                    // and hasMoreReplies still true; otherwise the guard flag is released at once.
                    if (replies != null && replies.size() > 0 && hasMoreReplies) {
                        loadReplies(true, replies.get(replies.size() - 1).getReplyId() + "");
                    } else {
                        isLoadingMore = false;
                    }
                }
            }
        });

        commentAdapter = new CommentAdapter(replies);
        commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReplyDetailBean>() {
            @Override
            public void onItemClick(View v, int position, ReplyDetailBean model, int viewType) {
                // The row index is taken from the callback's viewType argument and stored before
                // any branch, so later presenter results can find the row.
                selectedReplyIndex = viewType;
                Intent intent;
                switch (v.getId()) {
                    // 评论用户头像
                    case R.id.rl_comment_user:
                        intent = new Intent(TopicDetailActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", model.getReplyerId());
                        intent.putExtra("pic_url", model.getReplyerAvatar());
                        intent.putExtra("user_name", model.getReplyerName());
                        startActivity(intent);
                        break;

                    // 点赞
                    case R.id.rl_tip:
                        //友盟
                        UmengAgent.onEvent(TopicDetailActivity.this, "click_favour");
                        // Sends like or unlike depending on the row's current tip flag; case 4
                        // then broadcasts the change.
                        if (model.getTip() == 0) {
                            ((SquarePresenter) mPresenter).toggleReplyTip(Message.obtain(TopicDetailActivity.this, new Object[]{model.getReplyId() + ""}));
                        } else {
                            ((SquarePresenter) mPresenter).cancelReplyTip(Message.obtain(TopicDetailActivity.this, new Object[]{model.getReplyId() + ""}));
                        }
                        break;

                    // item具体回复列表
                    case R.id.rl_comment_item:
                        // A tap on a reply row sets the reply target. Tapping your own reply opens
                        // the delete dialog instead of starting an answer.
                        if (!KrPermission.checkAll(TopicDetailActivity.this, "TweetBase"))
                            return;
                        // 友盟
                        UmengAgent.onEvent(TopicDetailActivity.this, "click_commend_publish");

                        replyTargetId = model.getReplyId() + "";

                        replyTargetUserId = model.getReplyerId() + "";
                        replyType = "REPLY";
                        if (model.getReplyerId() == SharedPrefs.getId()) {
                            // 自己的评论可以删除
                            showDeleteReplyDialog();
                            return;
                        }


                        // Answers to replies are not kept as drafts. The input is cleared and then
                        // gets a coloured @mention of the replier's name, so the text starts with
                        // that mention.
                        hasDraft = false;
                        etComment.requestFocus();
                        etComment.setText("");
                        etComment.insertSpecialStr(new InsertModel("@", model.getReplyerName(), "#779ED4"));
                        etComment.setHint(" " + getString(R.string.reply) + "  " + model.getReplyerName());

                        ImageUrlUtils.showKeyboard(TopicDetailActivity.this, etComment);
                        break;
                }
            }
        });
        rvComment.setAdapter(commentAdapter);

    }

    /**
     * 删除评论
     */
    private void showDeleteReplyDialog() {
        // Confirms deletion of the reply at selectedReplyIndex. Only choice 2 sends the request,
        // which ends in case 9.
        moreDialog = new DynamicMoreDialog(this);
        moreDialog.setMessage("", getString(R.string.btn_delete), getString(R.string.btn_cancel));
        moreDialog.setRedPosition(2);
        moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
            @Override
            public void onSelected(int choice) {
                moreDialog.dismiss();
                if (choice == 2) {
                    ((SquarePresenter) mPresenter).deleteReply2(Message.obtain(TopicDetailActivity.this, new Object[]{replies.get(selectedReplyIndex).getReplyId() + ""}));
                }
            }
        });
        moreDialog.show();

    }

    /***
     * 取消关注
     */
    private void toggleFollow(int authorId) {
        // Always sends 0, which means unfollow, after the same permission check used by the follow
        // button.
        if (!KrPermission.checkAll(this, "TweetBase"))
            return;
        ((SquarePresenter) mPresenter).followTopic(Message.obtain(this, new Object[]{authorId, 0}));
    }

    private void refreshTopicStats() {
        // Redraws the whole post from topic, then sets the follow button from topic.getFollowed().
        // It is used after a details load, for the -3 result and after each post tip event.
        renderTopic();
        topicIvTip.setImageResource(topic.getTip() == 1 ? R.drawable.dynamic_praise_bottom_click : R.drawable.dynamic_praise_bottom_nor);

        if (topic.getTipCount() > 0) {
            gridTipIcon.setVisibility(View.VISIBLE);
            tvTipEmpty.setVisibility(View.GONE);
            DecimalFormat df = new DecimalFormat(",###,##0");
            tvTipCount.setText(df.format(topic.getTipCount()) + "");
            tvTipCountList.setText(getString(R.string.tip_str_list, df.format(topic.getTipCount())));
        } else {
            gridTipIcon.setVisibility(View.GONE);
            tvTipEmpty.setVisibility(View.VISIBLE);
            tvTipCountList.setText(getString(R.string.tip_list));
            tvTipCount.setText(getString(R.string.dynamic_praise));
        }

        if (topic.getReplyCount() > 0) {
            tvReplyCount.setText(topic.getReplyCount() + "");
            tvAllReplyCount.setText(getString(R.string.all_reply_count, topic.getReplyCount()));
        } else {
            tvReplyCount.setText(getString(R.string.dynamic_comment));
            tvAllReplyCount.setText(getString(R.string.all_reply));
        }
        updateFollowState(topic.getFollowed());
    }

    @Override
    protected void onDestroy() {
        // Dialogs and the keyboard helper are released before the window goes away. The editor's
        // context is cleared and the field set to null before the superclass call.
        if (moreDialog != null) {
            moreDialog.dismiss();
            moreDialog = null;
        }
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }

        if (keyboardListener != null) {
            keyboardListener.release(this);
        }
        etComment.clearContext();
        etComment = null;

        super.onDestroy();
    }

    /***
     * 调整评论区域的高度
     */

    private void adjustReplyPadding() {

        // Pads the content bottom so the comment header can always be scrolled to the top of the
        // screen, then scrolls there.
        if (nswContent == null) {
            return;
        }

        // Available height is the screen height minus 124 dp. For example, 1920 px minus 372 px
        // (at 3x) gives 1548; a 600 px list plus a 120 px header gives 720, so the padding is 828.
        // With no replies, the empty view's height is also subtracted, and content taller than the
        // screen gets no padding.
        if (rvComment != null) {
            // 可以容纳内容的高度
            int availableH = ViewUtils.getScreenHeight() - ViewUtils.dp(124);
            // 评论列表高度
            int itemCount = rvComment.computeVerticalScrollRange();
            // 把 "评论" 这个view 的高度加上
            int coutentH = itemCount + tvAllReplyCount.getHeight();
            if (coutentH < availableH) {
                if (replies != null && replies.size() > 0) {//有数据
                    rlDynamicItem.setPadding(0, 0, 0, availableH - coutentH);
                } else {
                    rlDynamicItem.setPadding(0, 0, 0, availableH - (coutentH + tvEmpty.getHeight()));
                }
            } else {
                rlDynamicItem.setPadding(0, 0, 0, 0);
            }

            rlDynamicItem.requestLayout();
            // The scroll is posted so it runs after the padding change has been laid out; before
            // that, the scroll range would be too short.
            nswContent.post(new Runnable() {
                @Override
                public void run() {
                    nswContent.scrollTo(0, (int) tvAllReplyCount.getY());
                }
            });

        }
    }


    /**
     * Wires the keyboard listener, the 160-character input limit and the scroll divider. It runs
     * first in initData, so these are in place before any data arrives.
     */
    private void initPreviewAndInput() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);

        // 动态监听软键盘事件
        keyboardListener = new SoftKeyboardHelper(this);
        // Keyboard up shows the input frame and the tap-to-close overlay and hides the resting
        // bar; keyboard down reverses this.
        keyboardListener.setKeyboardListener(new SoftKeyboardHelper.SoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (rlFrame1 != null && rlFrame2 != null) {
                    rlFrame1.setVisibility(View.VISIBLE);
                    rlFrame2.setVisibility(View.GONE);
                    aboveView.setVisibility(View.VISIBLE);
                    if (hasDraft) {//如果有未发出的草稿内容
                        // 还原到输入框中
                        SharedPrefs sp = SharedPrefs.getInstance(TopicDetailActivity.this, "bralerel_vip_sp");
                        // The saved draft is restored only when it belongs to this post; -1 is the
                        // default when nothing has been stored.
                        if (topic.getTopicId() == sp.getLong("topic_key", -1L)) {
                            String tempComment = sp.getString2("comment_key2", "");
                            etComment.setText(tempComment);
                            etComment.setSelection(tempComment.length());
                        }
                    }
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (rlFrame1 != null && rlFrame2 != null) {
                    rlFrame1.setVisibility(View.GONE);
                    rlFrame2.setVisibility(View.VISIBLE);
                    aboveView.setVisibility(View.GONE);
                    // For post-level comments, the current text is saved with this post's id
                    // whenever the keyboard closes; case 5 removes both keys once the comment is
                    // published.
                    if (hasDraft) {// 如果有未发出的草稿内容, 则记录下来
                        SharedPrefs.getInstance(TopicDetailActivity.this, "bralerel_vip_sp")
                                .setLong("topic_key", topic.getTopicId())
                                .setString("comment_key2", etComment.getRichContent());
                    }
                }

            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text beyond 160 characters is cut back. For example, pasting 165 characters
                // keeps the first 160 with the cursor at the end. The setText is posted so it does
                // not run inside the watcher callback, and the shortened text does not trigger the
                // cut again.
                if (s.toString().length() > 160) {//超出长度限制
                    final String subString = s.toString().substring(0, 160);
                    etComment.post(new Runnable() {
                        @Override
                        public void run() {
                            etComment.setText(subString);
                            etComment.setSelection(subString.length());
                        }
                    });
                    showSnackbar(getString(R.string.only_input_160));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setupScrollTabBar();
    }

    private void setupScrollTabBar() {
        // Only on API 23 and up is a View scroll listener added, so the divider never changes on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nswContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (divTabBar == null) {
                        return;
                    }
                    // The divider appears on the first move away from the top (oldScrollY 0,
                    // scrollY above 0), and later scrolls return early. It hides again when the
                    // view returns to the very top.
                    if (scrollY > 0) {
                        if (oldScrollY != 0) {
                            return;
                        }
                        divTabBar.setVisibility(View.VISIBLE);
                    } else {
                        divTabBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Subscriber
    public void onEvent(FollowEvent event) {
        // Any follow change for this post's author, from any screen, redraws the button with the
        // event's state.
        if (event.getmBean().getAuthorId() == topic.getAuthorId()) {
            updateFollowState(event.getFollowed());
        }
    }

    //回复刷新
    @Subscriber
    public void onEvent(ReplyToDynamicEvent event) {
        // Adds a reply made elsewhere to this post's list. A reply id already present, for example
        // the one case 5 just inserted, ends the method without changes.
        if (event == null || event.getmBean() == null)
            return;

        if (event.getTopicId() == topic.getTopicId()) {
            //如果重复了，则不做操作
            for (int i = 0; i < replies.size(); i++) {
                ReplyDetailBean bean = replies.get(i);
                if (event.getmBean().getReplyId() == bean.getReplyId()) {
                    return;
                }
            }

            //重新设置回复数量
            topic.setReplyCount(event.getReplyCount());
            // The count is taken from the event rather than incremented, so this screen shows the
            // sender's total.
            if (topic.getReplyCount() > 0) {
                tvReplyCount.setText(topic.getReplyCount() + "");
                tvAllReplyCount.setText(getString(R.string.all_reply_count, topic.getReplyCount()));
            } else {
                tvReplyCount.setText(getString(R.string.dynamic_comment));
                tvAllReplyCount.setText(getString(R.string.all_reply));
            }
            tvEmpty.setVisibility(View.GONE);
            replies.add(0, event.getmBean());
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After a permission change, both the details and the first reply page are requested again,
     * and the first page clears replies.
     */
    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        loadTopicDetail(topic.getTopicId() + "");
        loadReplies(false, "");
    }

    /**
     * Applies tip and reply-deletion changes for this post. Events that delete the whole post are
     * ignored here.
     */
    @Subscriber
    public void onEvent(TopicToDynamicEvent event) {
        if (event == null)
            return;

        if (event.getTopicId() == topic.getTopicId() && !event.isDeleteTopic()) {
            //查显示列表中是否存在该回复内容的 item
            int idx = -1;
            // Finds the affected reply by id; idx stays -1 when that reply is not loaded.
            for (int i = 0; i < replies.size(); i++) {
                ReplyDetailBean bean = replies.get(i);
                if (event.getReplyId() == bean.getReplyId()) {
                    idx = i;
                    break;
                }
            }
            // A matching row is removed when the event deletes a reply, with the same list and
            // count updates as case 9.
            if (idx != -1) {//此 item 在 评论数据中显示
                if (event.isDeleteReply()) {//此 item 回复删除了
                    replies.remove(idx);
                    if (replies.size() <= 0) tvEmpty.setVisibility(View.VISIBLE);
                    commentAdapter.notifyItemRemoved(idx);
                    commentAdapter.notifyItemRangeChanged(idx, replies.size() - idx);

                    topic.setReplyCount(topic.getReplyCount() - 1);
                    if (topic.getReplyCount() > 0) {
                        tvReplyCount.setText("" + topic.getReplyCount());
                        tvAllReplyCount.setText(getString(R.string.all_reply_count, topic.getReplyCount()));
                    } else {
                        tvReplyCount.setText(getString(R.string.dynamic_comment));
                        tvAllReplyCount.setText(getString(R.string.all_reply));
                    }

                } else if (event.getIsReplyTip() == 1 && replies.get(idx).getTip() != 1) {//此 item 赞过
                    // Like and unlike each apply only when the row is in the opposite state, so
                    // the same event arriving twice does not count twice. For example, a count of
                    // 3 becomes 4 once and stays 4.
                    replies.get(idx).setTip(1);
                    replies.get(idx).setTipCount(replies.get(idx).getTipCount() + 1);
                    commentAdapter.notifyItemChanged(idx);
                } else if (event.getIsReplyTip() == 2 && replies.get(idx).getTip() == 1) {//此 item 取消赞过
                    replies.get(idx).setTip(0);
                    replies.get(idx).setTipCount(replies.get(idx).getTipCount() - 1);
                    commentAdapter.notifyItemChanged(idx);
                }
            }

            // Same guard for the post. A like adds the signed-in user's avatar, nick and id at the
            // front of tipUsers; an unlike rebuilds the list without every entry for that id, in
            // place, so the adapter keeps the same list.
            if (event.getIsTip() == 1 && topic.getTip() != 1) {//动态被赞
                topic.setTip(1);
                topic.setTipCount(topic.getTipCount() + 1);
                tipUsers.add(0, new TopicDetailPageBean.TipUserListBean(SharedPrefs.getAvatar(), SharedPrefs.getNick(), SharedPrefs.getId()));
            } else if (event.getIsTip() == 2 && topic.getTip() == 1) {//动态取消赞
                topic.setTip(0);
                topic.setTipCount(topic.getTipCount() - 1);
                List<TopicDetailPageBean.TipUserListBean> tipUserListSelf = new ArrayList<TopicDetailPageBean.TipUserListBean>();
                for (TopicDetailPageBean.TipUserListBean user : tipUsers) {
                    if (user.getUid() != SharedPrefs.getId()) {
                        tipUserListSelf.add(user);
                    }
                }
                tipUsers.clear();
                tipUsers.addAll(tipUserListSelf);
            }

            // Redraws counts, like icon, like grid and follow button from the updated topic and
            // tipUsers.
            refreshTopicStats();
        }
    }

    /**
     * One row per image URL in the post's grid. onCreateViewHolder and onBindViewHolder pass to
     * the typed createHolder and bindHolder.
     */
    private class ImageAdapter extends RecyclerView.Adapter {
        private List<String> images = new ArrayList<>();

        public ImageAdapter(List<String> images) {
            this.images = images;
        }

        public int getLayoutId(int viewType) {
            return R.layout.topic_detail_image_item_layout;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
        }

        public void bindHolder(final ImageViewHolder holder, final int position) {
            // Images are requested at 292 dp width with one default image for both the placeholder
            // and the error case. DiskCacheStrategy.DATA keeps the fetched source data on disk.
            Glide.with(app).load(
                    ImageUrlUtils.getImageUrl(WEApplication.getInstance(), images.get(position), ViewUtils.dp(292))
            ).apply(
                    new RequestOptions().placeholder(R.drawable.def_dynamic).error(R.drawable.def_dynamic).diskCacheStrategy(DiskCacheStrategy.DATA)
            ).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the preview list for every image, not just the tapped one. Each entry
                    // gets its thumbnail's on-screen bounds, and rows the layout manager has not
                    // laid out keep an empty Rect.
                    ArrayList<ThumbViewInfo> imgList = new ArrayList<>();
                    imgList.clear();
                    for (int k = 0; k < images.size(); k++) {
                        ThumbViewInfo info = new ThumbViewInfo(images.get(k));
                        View bigImage = rvPic.getLayoutManager().findViewByPosition(k);
                        Rect bounds = new Rect();
                        if (bigImage != null) {
                            ImageView thumbView = (ImageView) bigImage.findViewById(R.id.iv_dynamic_item);
                            thumbView.getGlobalVisibleRect(bounds);
                        }
                        info.setBounds(bounds);
                        imgList.add(info);
                    }

                    // The preview opens at the tapped position, with single-tap dismissal and a
                    // numeric page indicator.
                    GPreviewBuilder.from(TopicDetailActivity.this)
                            .setData(imgList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ImageViewHolder) holder, position);
        }
    }

    /**
     * Holds the single image view that bindHolder loads into and attaches the click listener to.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_dynamic_item);
        }
    }
}
