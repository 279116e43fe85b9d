/*
 * Shows a talkpoint page: a header with cover, title, description, poll and followers, then a
 * paged list of discussion topics under it. initData wires the sort tabs, scroll listener and list
 * adapter, then asks CommunityPresenter for the detail and the first topic page. Every presenter
 * reply comes back through handleMessage as a numeric code, which updates the shared talkpoint,
 * topicList and topics state and redraws the affected views. EventBus subscribers keep counters
 * and rows in step with changes made on other screens. The scroll listener fades the title bar in
 * and fetches the next page near the bottom.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.FollowTalkPointEvent;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.TopicSortView;
import com.bralerel.android_vip.common.widget.VoteViewLayout;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout2;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.FollowUserBean;
import com.bralerel.android_vip.member.model.entity.PollInfoBeanResult;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.ui.adapter.TopicAdapter;
import com.bralerel.android_vip.member.ui.activity.FollowUserActivity;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.zhouwei.blurlibrary.EasyBlur;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 话题主页
 */

public class TalkpointDetailsActivity extends BaseActivity<CommunityPresenter> implements MultiStateView.OnRetryClickListener ,
        MvpView
{

    private final String TAG = "TalkpointDetailsActivity";
    @BindView(R.id.ll_back_image)
    LinearLayout llBackImage;
    @BindView(R.id.tv_event_detail_name)
    TextView tvEventDetailName;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_white_title)
    LinearLayout llWhiteTitle;
    @BindView(R.id.indicator)
    SpinKitView indicator;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_notice_tips)
    TextView tvNoticeTips;
    @BindView(R.id.ll_notice_tips)
    LinearLayout llNoticeTips;
    @BindView(R.id.rl_discuss)
    RelativeLayout rlDiscuss;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rv_topic)
    NoScrollRecyclerView rvTopic;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.nsw_content)
    HeadZoomScrollView nswContent;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.iv_pic)
    BorderRadiusImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pile_layout)
    PileLayout2 pileLayout;
    @BindView(R.id.ll_vote)
    LinearLayout llVote;
    @BindView(R.id.tv_vote_title)
    TextView tvVoteTitle;
    @BindView(R.id.tv_vote_tips)
    TextView tvVoteTips;
    @BindView(R.id.btn_vote)
    TextView btnVote;
    @BindView(R.id.tv_vote_time)
    TextView tvVoteTime;
    @BindView(R.id.tv_vote_num)
    TextView tvVoteNum;
    @BindView(R.id.vote_view)
    VoteViewLayout voteView;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_talkpoint_content)
    EditText tvTalkpointContent;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_discuss_num)
    TextView tvDiscussNum;
    @BindView(R.id.tv_follow_btn)
    TextView tvFollowBtn;
    @BindView(R.id.topic_sort)
    TopicSortView topicSort;
    @BindView(R.id.tv_discuss_count)
    TextView tvDiscussCount;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.tv_none_follow)
    TextView tvNoneFollow;
    @BindView(R.id.iv_none_follow)
    ImageView ivNoneFollow;
    @BindView(R.id.rl_follow_list)
    RelativeLayout rlFollowList;
    @BindView(R.id.iv_talkpoint_bg)
    ImageView ivTalkpointBg;
    @BindView(R.id.rl_more_white)
    RelativeLayout rlMoreWhite;

    /**
     * 覆盖标题的封面的高度阈值
     */
    private float coverHeightThreshold = ViewUtils.dp2px(104);

    /**
     * 渐变区域起始距离
     */
    private float fadeStartOffset = ViewUtils.dp2px(56);

    /**
     * 渐变效果的像素范围
     */
    private float fadeRange = ViewUtils.dp2px(48);

    /**
     * Poll options picked in voteView, replaced whenever its click listener reports a new
     * selection. The vote button checks and submits this list.
     */
    private ArrayList<Integer> selectedOptions = new ArrayList<>();
    /**
     * 话题id
     */
    private int talkpointId;
    /**
     * 来源
     */
    private String sourceType = "TALKPOINT";
    /**
     * 排序
     */
    private String sortOrder = "TIME";
    /**
     * Set when a bottom-of-scroll page fetch starts. Cleared 500 ms after a page reply arrives, or
     * at once if nothing can be fetched, so repeated scroll events fire at most one request.
     */
    private boolean isLoadingMore = false;    //是否正在加载
    /**
     * True while the last page returned at least pageSize items. Only then does scrolling to the
     * bottom request more.
     */
    private boolean hasMore = true;        //是否有更多数据
    /**
     * Adapter position of the last tapped row or row child. The -5 (tip) and 6 (follow author)
     * replies update the row at this index.
     */
    private int clickedIndex;   //记录被点击的条目位置
    /**
     * Last page reply from the server. Its totalCount is also adjusted locally when topics are
     * added or deleted.
     */
    private TopicListBean topicList = new TopicListBean();
    /**
     * Talkpoint detail. Replaced by the code-1 reply and edited in place by poll, follow and
     * discussion-count updates.
     */
    private TalkpointBean talkpoint = new TalkpointBean();
    /**
     * Rows shown in the topic list. This list is passed to TopicAdapter in setupTopicList.
     * Handlers that change it then notify the adapter.
     */
    List<TopicDetailBean> topics = new ArrayList<>();
    private TopicAdapter topicAdapter;
    private CenterLoadDialog loadingDialog;
    /**
     * Page number the server reported for the last reply. The next request asks for currentPage +
     * 1, so a reset to 0 requests page 1.
     */
    private int currentPage = 0;
    /**
     * Page size from the last reply, or 10 when the server sends 0. A page with fewer items than
     * this ends paging.
     */
    private int pageSize = 10;
    private Intent intent;
    private ImageLoader imageLoader;
    private DynamicMoreDialog moreDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isImmersiveDark = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_talkpoint_details;
    }

    /**
     * 删除讨论、删除回复或点赞后刷新数据
     */
    @Subscriber
    public void onEvent(TopicToDynamicEvent eventBean) {
        if (eventBean != null) {
            int findIndex = -1;
            for (int i = 0; i < topics.size(); i++) {
                final TopicDetailBean bean2 = topics.get(i);
                if (eventBean.getTopicId() == bean2.getTopicId()) {
                    findIndex = i;
                    break;
                }
            }
            // A not-found id leaves findIndex at -1 and skips all updates.
            if (findIndex != -1) {
                //删除评论
                if (eventBean.isDeleteTopic()) {
                    topicAdapter.remove(findIndex);
                    // After the removal, an empty list shows the empty label again.
                    if (topics != null && topics.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                    topicList.setTotalCount(topicList.getTotalCount() - 1);
                    talkpoint.setDiscussCount(talkpoint.getDiscussCount() - 1);
                    tvDiscussNum.setText(getString(R.string.num_discuss, NumberFormatter.formatNumber(talkpoint.getDiscussCount())));
                    // A total of 0 falls back to the plain heading without a count.
                    if (topicList.getTotalCount() > 0) {
                        tvDiscussCount.setText(getResources().getString(R.string.event_all_comment2, NumberFormatter.formatNumber(topicList.getTotalCount())));
                    } else {
                        tvDiscussCount.setText(getResources().getString(R.string.event_all_comment));
                    }
                    return;
                }
                final TopicDetailBean bean = topics.get(findIndex);
                //删除回复
                if (eventBean.isDeleteReply()) {
                    //删除默认回复
                    if (bean.getDefaultReply() != null && eventBean.getReplyId() == bean.getDefaultReply().getReplyId()) {
                        bean.setDefaultReply(null);
                    }
                    bean.setReplyCount(bean.getReplyCount() - 1);
                    topicAdapter.setData(findIndex, bean);
                }
                // isTip 1 means liked and 2 means unliked. Each branch changes the count only when
                // the row's current flag differs, so an event for a state already shown leaves the
                // count unchanged. For example, tip 0 with count 4 and isTip 1 gives tip 1 with
                // count 5.
                if (eventBean.getIsTip() == 1) {
                    if (bean.getTip() != 1){
                        bean.setTip(1);
                        bean.setTipCount(bean.getTipCount() + 1);
                        topicAdapter.setData(findIndex, bean);
                    }

                } else if (eventBean.getIsTip() == 2) {
                    if (bean.getTip() == 1) {
                        bean.setTip(0);
                        bean.setTipCount(bean.getTipCount() - 1);
                        topicAdapter.setData(findIndex, bean);
                    }
                }
            }
        }
    }

    /**
     * 添加评论后刷新
     */
    @Subscriber
    public void onEvent(TopicDetailBean bean) {
        topicList.setTotalCount(topicList.getTotalCount() + 1);
        if (topicList.getTotalCount() > 0) {
            tvDiscussCount.setText(getResources().getString(R.string.event_all_comment2, NumberFormatter.formatNumber(topicList.getTotalCount())));
        } else {
            tvDiscussCount.setText(getResources().getString(R.string.event_all_comment));
        }
        talkpoint.setDiscussCount(talkpoint.getDiscussCount() + 1);
        tvDiscussNum.setText(getString(R.string.num_discuss, NumberFormatter.formatNumber(talkpoint.getDiscussCount())));
        tvEmpty.setVisibility(View.GONE);
        topics.add(0, bean);
        topicAdapter.notifyDataSetChanged();
        // The 100 ms delay gives the list time to lay out the new row, so
        // computeVerticalScrollRange in adjustContentPadding includes it.
        rvTopic.postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustContentPadding();
            }
        }, 100);

    }

    /**
     * Runs in this order: listeners, scroll handling, adapter setup, then loading. The adapter
     * must exist before the presenter's replies reach handleMessage. A missing "key_id" extra
     * leaves talkpointId at 0.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        imageLoader = PresenterFactory.getApphComponent(this).imageLoader();
        talkpointId = getIntent().getIntExtra("key_id", 0);
        topicSort.setListener(new TopicSortView.OnTabClickListener() {
            @Override
            public void onClick(int position, int prePosition) {
                // Tab position 1 sorts by time and any other position by popularity. Changing the
                // sort reloads from page 1.
                if (position == 1) {
                    sortOrder = "TIME";
                } else {
                    sortOrder = "HOT";
                }
                loadTopics(false, 0);
            }

            @Override
            public void onShow() {
                // When the sort popup opens, the page is padded and scrolled so the discussion
                // header sits under the title bar. The popup is shown 100 ms later, after that
                // scroll. The null check covers the view being gone by then.
                adjustContentPadding();
                nswContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (topicSort != null) {
                            topicSort.showPop();
                        }
                    }
                }, 100);
            }

        });
        bindScrollListener();
        setupTopicList();
        loadData();
    }

    @Override
    public CommunityPresenter obtainPresenter() {
        return createPresenter();
    }

    /**
     * 创建实例
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.getApphComponent(this));
    }

    /**
     * Dispatches presenter replies by message.what. Every reply first dismisses the loading
     * dialog. Codes handled: -301 talkpoint deleted, 1 detail, 104 report done, 102 poll result, 2
     * topic page, -5 tip toggled, 6 author follow, -2 no topics, -999999 network failure, 103
     * talkpoint follow toggled. Other codes are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        hideLoading();
        switch (message.what) {
            // The toast shows for one second before the screen closes with result code 301, so the
            // caller can tell the talkpoint no longer exists.
            case -301:
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.talkpoint_delete), R.drawable.icon_kr_error);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(301);
                        finish();
                    }
                }, 1000);
                break;
            case 1:
                talkpoint = (TalkpointBean) message.obj;
                renderTalkpoint();
                break;
            case 104:
                final MaterialDialog dialog=new MaterialDialog(this);
                dialog.setTitle(getString(R.string.report_success))
                        .setMessage(getString(R.string.report_success_txt))
                        .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setCanceledOnTouchOutside(true).show();


                break;
            // The vote response carries fresh poll info. Only the poll section is redrawn.
            case 102:
                PollInfoBeanResult pollInfoBeanResult = (PollInfoBeanResult) message.obj;
                talkpoint.setPollInfo(pollInfoBeanResult.getPollInfo());
                refreshVoteInfo();
                break;
            case 2:
                // Delayed reset of the paging lock. It stops a scroll event arriving right after
                // the reply from triggering the next page at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = false;
                    }
                }, 500);
                // objs[0] echoes the isLoadMore flag that loadTopics put first in the request, so
                // the reply knows whether to replace or append.
                boolean isMore = (boolean) message.objs[0];
                topicList = (TopicListBean) message.obj;
                pageSize = topicList.getPageSize() == 0 ? 10 : topicList.getPageSize();
                currentPage = topicList.getPage();
                if (topicList.getTotalCount() > 0) {
                    tvDiscussCount.setText(getResources().getString(R.string.event_all_comment2, NumberFormatter.formatNumber(topicList.getTotalCount())));
                } else {
                    tvDiscussCount.setText(getResources().getString(R.string.event_all_comment));
                }
                /**
                 * 不是更新就是刷新
                 */
                if (!isMore) {
                    topics.clear();
                    if (topicList.getItems() == null || topicList.getItems().size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        llNoticeTips.setVisibility(View.GONE);
                        rlLoading.setVisibility(View.GONE);
                        hasMore = false;
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        if (topicList.getItems().size() >= pageSize) {
                            hasMore = true;
                            llNoticeTips.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.VISIBLE);
                        } else {
                            hasMore = false;
                            llNoticeTips.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On load-more, an empty or short page shows the "no more" tip and hides the
                    // loading footer. A full page leaves both views as they were.
                    if (topicList.getItems() == null || topicList.getItems().size() == 0) {
                        llNoticeTips.setVisibility(View.VISIBLE);
                        rlLoading.setVisibility(View.GONE);
                        hasMore = false;
                    } else {
                        if (topicList.getItems().size() >= pageSize) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                            llNoticeTips.setVisibility(View.VISIBLE);
                            rlLoading.setVisibility(View.GONE);
                        }
                    }

                }
                if (topicList.getItems() != null) {

                    topics.addAll(topicList.getItems());
                }
                topicAdapter.notifyDataSetChanged();
                break;
            // Tip toggle confirmed for the row at clickedIndex. The flag flips locally and the
            // count moves by one to match.
            case -5: {
                TopicDetailBean tipBean = topics.get(clickedIndex);
                if (tipBean.getTip() == 1) {
                    tipBean.setTip(0);
                    tipBean.setTipCount(tipBean.getTipCount() - 1);
                } else {
                    tipBean.setTip(1);
                    tipBean.setTipCount(tipBean.getTipCount() + 1);
                }
                topicAdapter.setData(clickedIndex, tipBean);
                break;
            }
            // The follow state for the row's author comes from the server result, not from
            // flipping the local flag. The toast text follows the new state.
            case 6:
                FollowResultBean resultBean = (FollowResultBean) message.obj;
                final TopicDetailBean bean = topics.get(clickedIndex);
                bean.setFollowed(resultBean.getFollowed());
                String s = "";
                if (bean.getFollowed() == 1) {
                    s = getString(R.string.attention_success);
                    ToastTools.showKrToast(WEApplication.getInstance(), s, R.drawable.icon_kr_success);
                } else {
                    s = getString(R.string.cancle_success);
                    ToastTools.showKrToast(WEApplication.getInstance(), s, R.drawable.icon_kr_success);
                }
                topicAdapter.setData(clickedIndex, bean);
                break;
            // No topics: shows the empty label and stops paging.
            case -2:
                tvEmpty.setVisibility(View.VISIBLE);
                llNoticeTips.setVisibility(View.GONE);
                rlLoading.setVisibility(View.GONE);
                hasMore = false;
                break;
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            // Follow toggle confirmed, with the new state taken as the opposite of the current
            // flag. Following appends the current user to the follower list, named by nickname or
            // else the fallback name, with creator flag 1 when the user created the talkpoint.
            // Unfollowing removes the last entry with the user's uid. Either way the follow block
            // is redrawn and a FollowTalkPointEvent carrying the updated talkpoint is posted.
            case 103:
                int uid= SharedPrefs.getId();
                if (talkpoint.getFollowed()==0){
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.attention_success), R.drawable.icon_kr_success);
                    talkpoint.setFollowed(1);
                    talkpoint.setFollowCount(talkpoint.getFollowCount() + 1);
                    FollowUserBean followUserBean=null;
                    // A null follower list is replaced with an empty one before the current user
                    // is added.
                    if (talkpoint.getFollowUser() == null) {
                        talkpoint.setFollowUser(new ArrayList<FollowUserBean>());
                    }
                    String nikeName=SharedPrefs.getNick();
                    if(TextUtils.isEmpty(nikeName)){
                        nikeName= SharedPrefs.getName2();
                    }
                    followUserBean = new FollowUserBean(talkpoint.getCreaterUid()==uid?1:0,uid, SharedPrefs.getAvatar(),nikeName);
                    talkpoint.getFollowUser().add(followUserBean);

                }else{
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                    talkpoint.setFollowed(0);
                    talkpoint.setFollowCount(talkpoint.getFollowCount() - 1);
                    int delPosition=-1;
                    // The loop does not break, so delPosition ends at the last matching entry.
                    for (int i = 0; i < talkpoint.getFollowUser().size(); i++) {
                        if (talkpoint.getFollowUser().get(i).getUid()==uid){
                            delPosition=i;
                        }
                    }
                    if(delPosition!=-1)
                      talkpoint.getFollowUser().remove(delPosition);

                }
                refreshFollowInfo();
                EventBus.getDefault().post(new FollowTalkPointEvent("TalkpointDetailsActivity",talkpoint));
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到userDetail页面
     *
     * @param bean
     */
    private void openUserDetail(TopicDetailBean bean) {
        intent = new Intent(this, UserDetailActivity.class);
        intent.putExtra("user_key", bean.getAuthorId());
        intent.putExtra("pic_url", bean.getAvatar());
        intent.putExtra("user_name", bean.getAuthorName());
        startActivity(intent);
    }

    /**
     * 加载话题数据
     *
     * @param isLoadMore 是否加载更多
     * @param refId      最后一条话题的id
     */
    private void loadTopics(boolean isLoadMore, int refId) {
        if (!isLoadMore) {
            currentPage = 0;
        }
        mPresenter.loadActivityTopics(Message.obtain(this, new Object[]{isLoadMore, talkpointId, sourceType, sortOrder, currentPage + 1, refId}));
    }


    /**
     * 初始化topic
     */
    private void setupTopicList() {
        ViewUtils.setLayoutManager(rvTopic, new KrLayoutManager(this));
        topicAdapter = new TopicAdapter(topics, 1);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedIndex = position;
                final TopicDetailBean bean = (TopicDetailBean) adapter.getData().get(position);
                intent = new Intent(TalkpointDetailsActivity.this, TopicDetailActivity.class);
                intent.putExtra("intent_key", bean);
                intent.putExtra("from_page",bean.getSourceType());
                startActivity(intent);
            }
        });
        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedIndex = position;
                final TopicDetailBean bean = (TopicDetailBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_author_name:
                    case R.id.dynamic_item_image:
                        openUserDetail(bean);
                        break;
                    // Fast repeated taps are dropped. The requested follow flag is 1 unless the
                    // author is already followed (1), in which case it is 0.
                    case R.id.rl_follow:
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        mPresenter.followActivity(Message.obtain(TalkpointDetailsActivity.this, new Object[]{bean.getAuthorId(), topics.get(clickedIndex).getFollowed() != 1 ? 1 : 0}));
                        break;
                    // Same target as a row tap, plus "from_button" set to 1.
                    case R.id.rl_comment:
                        intent = new Intent(TalkpointDetailsActivity.this, TopicDetailActivity.class);
                        intent.putExtra("intent_key", bean);
                        intent.putExtra("from_button", 1);
                        intent.putExtra("from_page",bean.getSourceType());
                        startActivity(intent);
                        break;
                    // The presenter method depends on the current tip flag: 0 calls cancelEventTip
                    // and anything else calls toggleEventTip. The local flag is only flipped when
                    // the -5 reply arrives.
                    case R.id.rl_tip:
                        //切换点赞状态
                        if (bean.getTip() == 0) {
                            mPresenter.cancelEventTip(Message.obtain(TalkpointDetailsActivity.this, new Object[]{bean.getTopicId() + ""}));
                        } else {
                            mPresenter.toggleEventTip(Message.obtain(TalkpointDetailsActivity.this, new Object[]{bean.getTopicId() + ""}));
                        }
                        break;
                    default:
                }
            }
        });
        topicAdapter.bindToRecyclerView(rvTopic);


    }

    /**
     * 调整页面内容padding
     */
    private void adjustContentPadding() {
        if (nswContent == null || rvTopic == null) {
            return;
        }

        int screenHeight = ViewUtils.getScreenHeight();
        int contentHeight = rvTopic.computeVerticalScrollRange() + rlDiscuss.getHeight();
        if (contentHeight < screenHeight - ViewUtils.dp2px(124)) {
            if (topics != null && topics.size() > 0) {
                llContainer.setPadding(0, 0, 0, screenHeight - contentHeight - ViewUtils.dp2px(124));
            } else {
                llContainer.setPadding(0, 0, 0, screenHeight - contentHeight - tvEmpty.getHeight() - ViewUtils.dp2px(124));
            }

        } else {
            llContainer.setPadding(0, 0, 0, 0);
        }

        llContainer.requestLayout();
        // Posted so the scroll uses positions from the layout requested just above.
        nswContent.post(new Runnable() {
            @Override
            public void run() {
                nswContent.scrollTo(0, (int) rlDiscuss.getY() - ViewUtils.dp2px(48));
            }
        });
    }

    /**
     * Fills the header from the talkpoint. With a cover, a 70 dp thumbnail is loaded twice: once
     * through Glide to build the blurred background, and once through imageLoader into the small
     * cover view. Title, poll and follow sections are drawn whether or not there is a cover, and
     * the page switches to the content state.
     */
    private void renderTalkpoint() {
        if (!TextUtils.isEmpty(talkpoint.getCoverImg())) {
            String url = "";
            // GIF covers use the GIF thumbnail URL for the blur source. The small cover view
            // always uses the static thumbnail URL.
            if (talkpoint.getCoverImg().endsWith(".gif")) {
                url = ImageUrlUtils.getGifThumbUrl(WEApplication.getInstance(), talkpoint.getCoverImg(), ViewUtils.dp2px(70));
            } else {
                url = ImageUrlUtils.getThumbUrl(WEApplication.getInstance(), talkpoint.getCoverImg(), ViewUtils.dp2px(70));
            }
            Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(new SimpleTarget() {

                // Blurs the first frame of a GIF or the bitmap of a static image, with radius 3
                // and scale 8, into the background view. Any other drawable type leaves the
                // background unchanged.
                private void applyBlur(Drawable resource, Transition transition) {
                    Bitmap blurBitmap = null;
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        blurBitmap = EasyBlur.with(TalkpointDetailsActivity.this)
                                .bitmap(gifDrawable.getFirstFrame())
                                .radius(3)
                                .scale(8)
                                .blur();
                    } else if (resource instanceof BitmapDrawable) {
                        BitmapDrawable bd = (BitmapDrawable) resource;
                        blurBitmap = EasyBlur.with(TalkpointDetailsActivity.this)
                                .bitmap(bd.getBitmap())
                                .radius(3)
                                .scale(8)
                                .blur();
                    } else {
                        return;
                    }
                    ivTalkpointBg.setImageBitmap(blurBitmap);
                }

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    applyBlur((Drawable) resource, transition);
                }
            });

            imageLoader.loadImage(this, GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.def_dynamic_small)
                    .errorPic(R.drawable.def_dynamic_small)
                    .url(ImageUrlUtils.getThumbUrl(WEApplication.getInstance(), talkpoint.getCoverImg(), ViewUtils.dp2px(70))).imageView(ivPic).build());
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        tvTitle.setText("#" + talkpoint.getTitle() + "#");
        refreshVoteInfo();
        tvTalkpointContent.setText(talkpoint.getDescr());
        refreshFollowInfo();
    }

    /**
     * Redraws the follow button, counters and follower avatars from talkpoint. A follow count of 0
     * hides the avatar stack, shows the "no followers" hint and disables the follower list tap.
     * Otherwise up to five avatars are rebuilt from scratch. For example, 8 followers give count =
     * 5.
     */
    private void refreshFollowInfo() {
        if (talkpoint.getFollowed()==0){
            tvFollowBtn.setText(R.string.follow_talkpoint);
            tvFollowBtn.setTextColor(Color.parseColor("#333333"));
        }else{
            tvFollowBtn.setText(R.string.followed);
            tvFollowBtn.setTextColor(Color.parseColor("#666666"));
        }
        tvDiscussNum.setText(getString(R.string.num_discuss, NumberFormatter.formatNumber(talkpoint.getDiscussCount())));
        tvFollowNum.setText(getString(R.string.num_follow, NumberFormatter.formatNumber(talkpoint.getFollowCount())));
        tvFollowCount.setText(getString(R.string.num_follow, NumberFormatter.formatNumber(talkpoint.getFollowCount())));
        if (talkpoint.getFollowCount()>0){
            tvNoneFollow.setVisibility(View.GONE);
            ivNoneFollow.setVisibility(View.GONE);
            pileLayout.setVisibility(View.VISIBLE);
            tvFollowCount.setVisibility(View.VISIBLE);
            rlFollowList.setEnabled(true);
            if (talkpoint.getFollowUser()!=null&&talkpoint.getFollowUser().size()>0){
                int count=talkpoint.getFollowUser().size()<5?talkpoint.getFollowUser().size():5;
                pileLayout.removeAllViews();
                for (int i=0;i< count;i++){
                    String avatarUrl = talkpoint.getFollowUser().get(i).getAvatar();
                    String name = talkpoint.getFollowUser().get(i).getName();
                    View view= LayoutInflater.from(this).inflate(R.layout.item_talkpoint_follow_pic,pileLayout,false);
                    CircleImageView circleImageView= (CircleImageView) view.findViewById(R.id.circle_view);
                    ImageView iv_create=view.findViewById(R.id.iv_create);
                    // Each avatar shows a drawable generated from up to two characters of the name
                    // until the 30 dp thumbnail loads.
                    Glide.with(this)
                            .load(ImageUrlUtils.getThumbUrl(WEApplication.getInstance(), avatarUrl, ViewUtils.dp2px(30)))
                            .apply(new RequestOptions()
                                    .placeholder(AvatarGenerator.getInstance()
                                            .setWidth(ViewUtils.dp2px(30))
                                            .setHeight(ViewUtils.dp2px(30))
                                            .setTextSize(ViewUtils.dp2px(8.3f))
                                            .setTextColor(Color.parseColor("#ffffff"))
                                            .setMaxLength(2, false).createDrawable(name)))
                            .into(circleImageView);
                    // The creator badge shows when the entry is flagged as creator or its uid
                    // equals the talkpoint's creator uid.
                    if(talkpoint.getFollowUser().get(i).getCreaterFlag()==1||talkpoint.getCreaterUid()==talkpoint.getFollowUser().get(i).getUid()){
                        iv_create.setVisibility(View.VISIBLE);
                    }else{
                        iv_create.setVisibility(View.GONE);
                    }
                    pileLayout.addView(view);
                }
            }else{
                pileLayout.removeAllViews();
            }
        }else{
            rlFollowList.setEnabled(false);
            tvNoneFollow.setVisibility(View.VISIBLE);
            ivNoneFollow.setVisibility(View.VISIBLE);
            pileLayout.setVisibility(View.GONE);
            tvFollowCount.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新投票数据
     */
    private void refreshVoteInfo() {
        //处理投票数据
        if (talkpoint.getPollInfo() != null && !TextUtils.isEmpty(talkpoint.getPollInfo().getPollName())) {
            llVote.setVisibility(View.VISIBLE);
            if ("0".equals(talkpoint.getPollInfo().getExpireTimeStr())) {
                if (talkpoint.getPollInfo().getHasPoll() == 1) {
                    btnVote.setBackgroundResource(R.drawable.shape_cccccc_8);
                    btnVote.setTextColor(Color.parseColor("#ffffff"));
                    btnVote.setText(R.string.is_vote);
                    tvVoteTips.setVisibility(View.GONE);
                    btnVote.setEnabled(false);
                } else {
                    btnVote.setVisibility(View.GONE);
                    tvVoteTips.setVisibility(View.GONE);
                }
                tvVoteTime.setText(R.string.distance_with_finish);
            } else {
                if (talkpoint.getPollInfo().getHasPoll() == 1) {
                    btnVote.setBackgroundResource(R.drawable.shape_cccccc_8);
                    btnVote.setTextColor(Color.parseColor("#ffffff"));
                    btnVote.setText(R.string.is_vote);
                    tvVoteTips.setVisibility(View.GONE);
                    btnVote.setEnabled(false);
                } else {
                    btnVote.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
                    btnVote.setTextColor(Color.parseColor("#624D17"));
                    btnVote.setText(R.string.vote);
                    tvVoteTips.setVisibility(View.VISIBLE);
                    btnVote.setEnabled(true);
                }
                tvVoteTime.setText(TextUtils.isEmpty(talkpoint.getPollInfo().getExpireTimeStr()) ? "" : getString(R.string.distance_with_time, talkpoint.getPollInfo().getExpireTimeStr()));
            }
            // maxOption of 1 or less uses the single-choice suffix. For example, maxOption 3
            // appends the multi-choice text with "3".
            String max = talkpoint.getPollInfo().getMaxOption() <= 1 ? getString(R.string.single_poll_num) : getString(R.string.max_poll_num, "" + talkpoint.getPollInfo().getMaxOption());
            tvVoteTitle.setText(talkpoint.getPollInfo().getPollName() + max);
            tvVoteNum.setText(getString(R.string.num_participate_vote, NumberFormatter.formatNumber(talkpoint.getPollInfo().getPollUserCount())));
            if (talkpoint.getPollInfo() != null) {
                if ("0".equals(talkpoint.getPollInfo().getExpireTimeStr())) {
                    voteView.initData(talkpoint.getPollInfo().getOptions(), 1, talkpoint.getPollInfo().getMaxOption());
                } else {
                    voteView.initData(talkpoint.getPollInfo().getOptions(), talkpoint.getPollInfo().getHasPoll(), talkpoint.getPollInfo().getMaxOption());
                }
                // The listener saves each new selection into the field read by the vote button.
                voteView.setOnVoteClickListener(new VoteViewLayout.OnVoteClickListener() {
                    @Override
                    public void onClick(ArrayList<Integer> selectedOptions) {
                        TalkpointDetailsActivity.this.selectedOptions = selectedOptions;
                    }
                });
            }

        } else {
            llVote.setVisibility(View.GONE);
        }
    }

    /**
     * 添加scroll滑动监听
     */
    private void bindScrollListener() {
        nswContent.requestFocus();
        nswContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float scroolY = scrollY;
                if (scroolY >= coverHeightThreshold) {
                    divTabBar.setVisibility(View.VISIBLE);
                    llWhiteTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ivBackImage.setImageResource(R.drawable.icon_left_black);
                    ivMore.setImageResource(R.drawable.icon_more);
                    tvEventDetailName.setTextColor(Color.parseColor("#333333"));
                } else if (scroolY <= fadeStartOffset) {
                    llWhiteTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    divTabBar.setVisibility(View.INVISIBLE);
                    ivBackImage.setImageResource(R.drawable.icon_left_white);
                    ivMore.setImageResource(R.drawable.icon_more_white);
                    tvEventDetailName.setTextColor(Color.parseColor("#00000000"));

                } else {
                    divTabBar.setVisibility(View.VISIBLE);
                    if (scroolY - fadeStartOffset <= fadeStartOffset / 2f) {
                        ivBackImage.setImageResource(R.drawable.icon_left_white);
                        ivMore.setImageResource(R.drawable.icon_more_white);
                        tvEventDetailName.setTextColor(Color.parseColor("#00000000"));
                    } else {
                        ivBackImage.setImageResource(R.drawable.icon_left_black);
                        ivMore.setImageResource(R.drawable.icon_more);
                        tvEventDetailName.setTextColor(Color.parseColor("#333333"));
                    }
                    float alpha = (scroolY - fadeStartOffset) / fadeRange * 255;
                    llWhiteTitle.setBackgroundColor(Color.argb((int) (alpha > 255 ? 255 : alpha), 255, 255, 255));
                }
                // The bottom is reached when scrollY is at least content height minus viewport
                // height. The flag is set before checking, and cleared at once when there are no
                // rows or no more pages, so one request is sent per reach of the bottom.
                if ((nswContent.getChildAt(0).getHeight() - nswContent.getHeight()) <= scrollY && !isLoadingMore) {
                    isLoadingMore = true;
                    if (topics != null && topics.size() > 0 && hasMore) {
                        loadTopics(true, topics.get(topics.size() - 1).getTopicId());
                    } else {
                        isLoadingMore = false;
                    }

                }
            }
        });

    }


    /**
     * 加载话题详情和讨论列表
     */
    private void loadData() {
        mPresenter.loadTalkpointDetail(Message.obtain(this, new Object[]{talkpointId}));
        loadTopics(false, 0);
    }

    @OnClick({R.id.tv_discuss_btn, R.id.btn_vote, R.id.ll_back_image
            , R.id.rl_more_white, R.id.tv_follow_btn, R.id.iv_pic, R.id.rl_follow_list})
    public void Onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back_image:
                finish();
                break;
            // A failed permission check stops here. The requested follow state is the opposite of
            // the current flag, and the reply comes back as code 103.
            case R.id.tv_follow_btn:
                if (!KrPermission.checkKey(this, "TalkpointBase")){
                    return;
                }
                UmengAgent.onEvent(this, "click_follow_talkpoint");
                mPresenter.followTalkpoint(Message.obtain(this, new Object[]{talkpoint.getTalkpointId(), talkpoint.getFollowed() == 1 ? 0 : 1}));
                break;
            case R.id.tv_discuss_btn:
                // The analytics event is logged before the permission check, so denied taps are
                // still counted.
                UmengAgent.onEvent(this, "click_discuss_talkpoint");
                if (!KrPermission.checkKey(this, "TalkpointBase")){
                    return;
                }
                intent = new Intent(this, PostInvitationActivity.class);
                intent.putExtra("extra_acticity_id", talkpointId);
                intent.putExtra("EXTERA_FLAG","TalkpointDetailsActivity");
                intent.putExtra("extra_acticity_title", talkpoint.getTitle());
                intent.putExtra("extra_acticity_icon", talkpoint.getCoverImg());
                startActivity(intent);
                break;

            // Voting needs at least one selected option. The options and poll id are submitted,
            // and the refreshed poll comes back as code 102.
            case R.id.btn_vote:
                if (selectedOptions == null || selectedOptions.size() == 0) {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.please_select_vote), R.drawable.icon_kr_error);
                    return;
                }
                UmengAgent.onEvent(this, "click_vote_btn");
                mPresenter.submitPoll(Message.obtain(this, new Object[]{selectedOptions, talkpoint.getPollInfo().getPollId()}));
                break;
            case R.id.iv_pic:
                showCoverPreview();
                break;
            case R.id.rl_more_white:
               showMoreDialog();
                break;
            case R.id.rl_follow_list:
                intent = new Intent(this, FollowUserActivity.class);
                intent.putExtra("KEY_ID", talkpointId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void offNetClick(View view) {
        // Reloads both the detail and the first topic page.
        loadData();
    }

    @Override
    public void showLoading() {
        // One dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.show();

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens a menu whose only action, report, sits at position 2 and is drawn red. Choosing it
     * opens a second menu with three reasons. Any non-zero choice is reported with the talkpoint
     * id, type "TALKPOINT" and the chosen index. moreDialog is reassigned to the second menu, so
     * the inner listener dismisses that one.
     */
    private void showMoreDialog() {
        moreDialog = new DynamicMoreDialog(this);
        moreDialog.setMessage(null, getString(R.string.report), getString(R.string.btn_cancel));
        moreDialog.setRedPosition(2);
        moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
            @Override
            public void onSelected(int selected) {
                moreDialog.dismiss();
                if (selected == 2) {
                    // Reporting requires the "TweetBase" permission. Without it the second menu
                    // never opens.
                    if (!KrPermission.checkAll(TalkpointDetailsActivity.this, "TweetBase")) {
                        return;
                    }
                    moreDialog = new DynamicMoreDialog(TalkpointDetailsActivity.this);
                    moreDialog.setTitle(getString(R.string.select_report));
                    moreDialog.setMessage(getString(R.string.advert), getString(R.string.pornographic), getString(R.string.reactionary));
                    moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
                        @Override
                        public void onSelected(int selected) {
                            moreDialog.dismiss();
                            if (selected != 0) {
                                mPresenter.reportTweet(Message.obtain(TalkpointDetailsActivity.this, new Object[]{talkpointId, "TALKPOINT", selected}));
                            }
                        }
                    });
                    moreDialog.show();
                }
            }
        });
        moreDialog.show();
    }

    /**
     * Opens the full-size cover in the image previewer. The thumbnail's on-screen bounds let the
     * preview start from the thumbnail's position. The list holds one image at index 0.
     */
    private void showCoverPreview(){
        ArrayList<ThumbViewInfo> list=new ArrayList<>();
        list.clear();
        ThumbViewInfo imageInfo=new ThumbViewInfo(ImageUrlUtils.getImageUrl(WEApplication.getInstance(),talkpoint.getCoverImg()));
        Rect bounds=new Rect();
        ivPic.getGlobalVisibleRect(bounds);
        imageInfo.setBounds(bounds);
        list.add(imageInfo);
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }

}
