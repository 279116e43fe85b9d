/*
 * Builds the member tab: a pull-to-refresh list of community posts topped by a stack of header
 * cards (new neighbour, two weekly rankings, coupon and event shortcuts, talk points, and a post
 * filter bar). initData wires the refresh listener, builds every header and the footer through
 * initTopicList, then calls refreshAll, which sends presenter requests for each section. Each
 * reply comes back through handleMessage, keyed by msg.what, and goes to a handle method that
 * refills a list field in place and notifies its adapter or toggles a card's visibility. Post rows
 * share clickedPosition with the follow and tip replies and with onActivityResult, which update or
 * remove that row. Event-bus subscribers keep rows in step with changes made on other screens and
 * reload everything on network or permission changes.
 */
package com.bralerel.android_vip.member.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.event.AppNetWorkChangeEvent;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.ReplyToDynamicEvent;
import com.bralerel.android_vip.common.event.TabSelectedEvent;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.ApplyInfoDialog;
import com.bralerel.android_vip.common.widget.dialog.ApplyStarDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.qumi.layout.QMUIRelativeLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.listener.OnRefreshListener;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.company.ui.activity.WelfareActivity;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.CouponLayoutBean;
import com.bralerel.android_vip.main.model.entity.CouponThumbnailBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.EventListActivity;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.main.ui.adapter.CouponAdapter;
import com.bralerel.android_vip.main.ui.adapter.TopicDynamicAdapter;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.MeetHomeBean;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TalkpointListBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.ui.adapter.TalentRankAdapter2;
import com.bralerel.android_vip.member.ui.adapter.TalkpointAdapter;
import com.bralerel.android_vip.member.ui.activity.CurrentCommunityMemberActivity;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.RankingConsumeActivity;
import com.bralerel.android_vip.member.ui.activity.RankingTaskActivity;
import com.bralerel.android_vip.member.ui.activity.StarMemberActivity;
import com.bralerel.android_vip.member.ui.activity.TalkpointListActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.member.ui.view.HideDynamicTabLayout;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts both as the fragment and as the MvpView that receives presenter replies, so every request
 * passes this into Message.obtain and its reply lands in handleMessage.
 */
public class MemberFragment extends BaseFragment<MainPresenter> implements MvpView {

    /**
     * Obtained in initData before any header is built, because createChoicenessHeader already
     * loads the shop image through it.
     */
    private ImageLoader imageLoader;
    /**
     * Rebuilt on every loadNeighborAvatar call from the neighbour's name.
     */
    private Drawable placeholderDrawable;
    /**
     * Visible only while the post list holds between one and nine posts; handleTopicList sets this
     * after every post reply.
     */
    private View footerView;
    /**
     * Lives inside the footer; tapping it starts a pull-to-refresh, and the permission-change
     * subscriber shows it when there is no network.
     */
    private RelativeLayout netErrorLayout;
    /**
     * Kept as a field so that onActivityResult can dismiss it when result code 1001 comes back.
     */
    ApplyStarDialog applyStarDialog;

    @BindView(R.id.member_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * KrPermission.checkAll with TweetBase must pass before the compose screen opens; when it
     * returns false the tap does nothing here.
     */
    @OnClick(R.id.btn_post)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_post) {
            //去发帖
            if (!KrPermission.checkAll(getActivity(), "TweetBase")) {
                return;
            }
            Intent intent = new Intent(getActivity(), PostInvitationActivity.class);
            // Tells the compose screen which screen launched it, using the literal MainFragment
            // under the EXTERA_FLAG key.
            intent.putExtra("EXTERA_FLAG", "MainFragment");
            startActivity(intent);
        }
    }

    private CircleImageView neighborAvatarOne;
    private CircleImageView neighborAvatarTwo;
    private LinearLayout neighbourErrorLayout;
    private RelativeLayout neighbourLoadingLayout;
    private TextView newMemberTimeText;
    private TextView neighborNameText;
    private CircleImageView neighborAvatar;
    private QMUIRelativeLayout knowNewMemberLayout;
    private TextView neighborLocationText;

    /**
     * The two ranking cards keep the same set of views: the consume ones are assigned in
     * createConsumeHeader, the task ones in createTaskHeader, each from its own inflated copy of
     * one layout.
     */
    private RelativeLayout consumeTopLayout, taskTopLayout;
    private LinearLayout consumeErrorLayout, taskErrorLayout;
    private TextView consumeOldRankingText, taskOldRankingText;
    private RelativeLayout consumeLoadingLayout, taskLoadingLayout;
    private RecyclerView consumeRecycler, taskRecycler;
    private FrameLayout consumeRankingFrame, taskRankingFrame;
    private LinearLayout talentMoreLayout;
    /**
     * Each ranking adapter is built over its own list field (talentList or taskTalentList) and
     * reads items from it by position.
     */
    private TalentRankAdapter2 consumeAdapter, taskAdapter;
    private RelativeLayout taskRankingHeaderLayout;

    private RecyclerView leftRecycler, rightRecycler;
    private CouponAdapter leftAdapter;
    private CouponAdapter rightAdapter;
    private ImageView shopEntranceImage;

    private LinearLayout talkpointErrorLayout;
    private RelativeLayout talkpointLoadingLayout;
    private LinearLayout talkpointHeaderLayout;
    private LinearLayout talkpointMoreLayout;
    private TextView refreshTalkpointButton;
    private NoScrollRecyclerView talkpointRecycler;
    private TalkpointAdapter talkpointAdapter;

    private LinearLayout emptyLayout;

    /**
     * Assigned once in initTopicList; the reply handlers show or hide these whole cards, so they
     * must exist before refreshAll runs.
     */
    private View starHeaderView, neighborHeaderView, choicenessHeaderView, consumeHeaderView;
    private View taskHeaderView, talkpointHeaderView, dynamicHeaderView;

    private Intent navIntent;

    /**
     * Star card views are assigned in createStarHeader and are not written by any reply handler in
     * this class.
     */
    TextView starPeriodText;
    TextView applyText;
    TextView checkStarText;
    BorderRadiusImageView starPicImage;
    TextView starNameText;
    TextView starDescText;
    TextView starCommunityText;
    private TopicDynamicAdapter topicAdapter;
    /**
     * Index into topicList of the last post row tapped. The follow reply (what 6), the tip reply
     * (what -3) and result code 101 in onActivityResult all act on the row at this index.
     */
    private int clickedPosition;
    private HideDynamicTabLayout dynamicTabLayout;
    /**
     * Backs topicAdapter; handlers change it in place and never reassign it, and posts published
     * elsewhere are inserted at index 0 by the event subscriber.
     */
    List<TopicDetailBean> topicList = new ArrayList<>();

    /**
     * Page number from the latest post reply; a load-more requests topicPage + 1, while a fresh
     * load resets it to 0 so page 1 is requested.
     */
    private int topicPage = 0;
    /**
     * Taken from each post reply, with 0 replaced by 10; also the threshold used to decide that
     * paging has ended.
     */
    private int topicPageSize = 10;
    /**
     * Tab indexes from the post filter bar: community 1 maps to ALL, 2 to MY_COMMUNITY, 3 to
     * FOLLOWED; sort 1 maps to TIME, 2 to HOT. Both start at 1.
     */
    private int communityFilter = 1;
    private int sortFilter = 1;

    /**
     * Backing lists of the two ranking grids, refilled in place by the ranking handlers; when a
     * failed reply finds its list empty, that ranking frame is hidden.
     */
    List<TalentRankBeanData.TalentBean> talentList = new ArrayList<>();
    List<TalentRankBeanData.TalentBean> taskTalentList = new ArrayList<>();

    /**
     * Left and right grids of the coupon card; handleCouponList clears both and refills each from
     * its own thumbnail list in the reply.
     */
    private List<CouponThumbnailBean.CouponThumbnail> couponList = new ArrayList<>();
    private List<CouponThumbnailBean.CouponThumbnail> activityCouponList = new ArrayList<>();
    List<TalkpointBean> talkpointList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member, container, false);
    }

    /**
     * Builds the presenter from whatever PresenterFactory.obtain returns for the host activity;
     * obtainPresenter simply delegates here.
     */
    public MainPresenter newPresenter() {
        return new MainPresenter(PresenterFactory.obtain(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before initTopicList, since createChoicenessHeader calls imageLoader.loadImage
        // while the headers are being built.
        imageLoader = PresenterFactory.obtain(getActivity()).imageLoader();
        // Every pull-down reloads all sections through refreshAll, not only the post list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshAll();
            }
        });
        // Headers and their view fields must exist before refreshAll, because each reply handler
        // writes into those views.
        initTopicList();
        refreshAll();
    }

    private void initTopicList() {
        //初始化适配器
        ViewUtils.configRecyclerView(mRecyclerview, (RecyclerView.LayoutManager) new KrLayoutManager(getActivity()));
        // The adapter is built over topicList itself, which is why every handler refills or edits
        // that list rather than replacing it.
        topicAdapter = new TopicDynamicAdapter(topicList);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap stops here when checkLogin returns false, so clickedPosition keeps its
                // earlier value.
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                clickedPosition = position;
                TopicDetailBean bean = (TopicDetailBean) adapter.getData().get(position);
                navIntent = new Intent(getActivity(), TopicDetailActivity.class);
                navIntent.putExtra("intent_key", bean);
                navIntent.putExtra("from_page", bean.getSourceType());
                // Request code 101; if the detail screen returns result code 101, onActivityResult
                // removes the row at clickedPosition.
                startActivityForResult(navIntent, 101);
            }
        });

        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before any branch so that replies to follow and tip requests, and the
                // detail screen's result, know which row to update.
                clickedPosition = position;
                TopicDetailBean bean = (TopicDetailBean) adapter.getData().get(position);
                TopicDetailBean topicDetailBean;
                int id = view.getId();
                if (id == R.id.tv_author_name) {// 用户头像
                    openUserDetail(bean);
                } else if (id == R.id.dynamic_item_image) {// 用户头像
                    openUserDetail(bean);
                } else if (id == R.id.rl_comment) {// 评论

                    if (!KrPermission.checkLogin(getActivity())) {
                        return;
                    }

                    UmengAgent.onEvent(getActivity(), "click_dynamic_detail");
                    navIntent = new Intent(getActivity(), TopicDetailActivity.class);
                    navIntent.putExtra("intent_key", bean);
                    // Only this path adds from_button with value 1; the row tap above opens the
                    // same detail screen without it.
                    navIntent.putExtra("from_button", 1);
                    navIntent.putExtra("from_page", bean.getSourceType());
                    startActivityForResult(navIntent, 101);
                } else if (id == R.id.rl_follow) {// 关注

                    // Following needs both login and the TweetBase permission, and a fast second
                    // tap is dropped so one tap sends one request.
                    if (!KrPermission.checkAll(getActivity(), "TweetBase")) {
                        return;
                    }

                    if (ViewUtils.isFastDoubleClick()) {
                        return;
                    }
                    UmengAgent.onEvent(getActivity(), "click_personal_followed");
                    if (null != presenter) {
                        // Sends the author id and the wanted state: a row showing followed (1)
                        // asks for 0, any other value asks for 1. The reply (what 6) then writes
                        // the server's followed value back into the row.
                        presenter.followUser(Message.obtain(MemberFragment.this, new Object[]{bean.getAuthorId(), bean.getFollowed() == 1 ? 0 : 1}));
                    }

                } else if (id == R.id.rl_tip) {// 赞和取消
                    UmengAgent.onEvent(getActivity(), "click_favour");
                    if (null != presenter) {
                        // The row has already turned to its new state: liked now asks for the like.
                        // The topic id is sent as a string.
                        if (bean.getTip() == 1) {
                            topicDetailBean = (TopicDetailBean) adapter.getData().get(position);
                            presenter.addTip(Message.obtain(MemberFragment.this, new Object[]{topicDetailBean.getTopicId() + ""}));
                        } else {
                            topicDetailBean = (TopicDetailBean) adapter.getData().get(position);
                            presenter.cancelTip(Message.obtain(MemberFragment.this, new Object[]{topicDetailBean.getTopicId() + ""}));
                        }
                    }
                } else if (id == R.id.rl_event_item) {//首页点击取详情
                    if (!KrPermission.checkLogin(getActivity())) {
                        return;
                    }
                    // Routes by source type to one of four detail screens, each reading the source
                    // id under its own extra key; an unknown type returns without launching
                    // anything.
                    if ("ACTIVITY".equals(bean.getSourceType())) {
                        UmengAgent.onEvent(getActivity(), "main_dynamic_event_detail");
                        navIntent = new Intent(getActivity(), EventDetailsActivity.class);
                        navIntent.putExtra("EXTRA_NOTICE_ID", bean.getSource().getSourceId());
                    } else if ("TALKPOINT".equals(bean.getSourceType())) {
                        UmengAgent.onEvent(getActivity(), "main_dynamic_talk_detail");
                        navIntent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                        navIntent.putExtra("key_id", bean.getSource().getSourceId());
                    } else if ("COUPON".equals(bean.getSourceType())) {
                        UmengAgent.onEvent(getActivity(), "main_dynamic_welfare_detail");
                        navIntent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                        navIntent.putExtra("extra_welfare_id", bean.getSource().getSourceId());
                    } else if ("TEAMMSG".equals(bean.getSourceType())) {
                        UmengAgent.onEvent(getActivity(), "main_dynamic_team_detail");
                        navIntent = new Intent(getActivity(), TeamDetailsActivity.class);
                        // Only the team screen receives the source id as a string.
                        navIntent.putExtra("teamId", "" + bean.getSource().getSourceId());
                    } else {
                        return;
                    }
                    // Launched with plain startActivity, so none of these four screens report back
                    // through onActivityResult.
                    startActivity(navIntent);
                }
            }
        });

        // Each header and the footer are built up front so that their view fields are assigned
        // before any reply handler can run.
        starHeaderView = createStarHeader();
        neighborHeaderView = createNeighborHeader();
        choicenessHeaderView = createChoicenessHeader();
        consumeHeaderView = createConsumeHeader();
        taskHeaderView = createTaskHeader();
        talkpointHeaderView = createTalkpointHeader();
        dynamicHeaderView = createDynamicHeader();
        footerView = createFooter();

        // Headers are added in this order, so the neighbour card sits first and the post filter
        // bar sits directly above the posts, with the footer after them.
        topicAdapter.addHeaderView(neighborHeaderView);
        topicAdapter.addHeaderView(consumeHeaderView);
        topicAdapter.addHeaderView(taskHeaderView);
        topicAdapter.addHeaderView(choicenessHeaderView);
        topicAdapter.addHeaderView(talkpointHeaderView);
        topicAdapter.addHeaderView(dynamicHeaderView);
        topicAdapter.addFooterView(footerView);

        // Load-more requests are answered by loadTopics with loadMore true, and handleTopicList
        // decides when paging ends.
        topicAdapter.setLoadMoreView(new KrLoadMoreView());
        topicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The id of the last loaded post is sent as the paging cursor alongside the page
                // number; reading the last element expects topicList to hold at least one post.
                loadTopics(true, topicList.get(topicList.size() - 1).getTopicId());
            }
        });

        // Attaches the adapter to the main list once headers, footer, paging and click listeners
        // are configured.
        topicAdapter.bindToRecyclerView(mRecyclerview);
    }

    private View createFooter() {
        // Inflated against the list's parent with attachToRoot false so the layout params resolve
        // without adding the view there; every header uses the same pattern.
        View footerView = getLayoutInflater().inflate(R.layout.adapter_main_footer_item,
                (ViewGroup) mRecyclerview.getParent(), false);
        netErrorLayout = footerView.findViewById(R.id.net_error_layout);
        netErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新获取帖子列表
                refreshLayout.autoRefresh();
            }
        });
        return footerView;
    }

    private View createDynamicHeader() {
        View tablayoutView = getLayoutInflater().inflate(R.layout.square_dynamic_card_title_layout,
                (ViewGroup) mRecyclerview.getParent(), false);

        // handleTopicList shows this layout when a fresh load returns no posts and hides it
        // otherwise.
        emptyLayout = tablayoutView.findViewById(R.id.ll_empty);
        dynamicTabLayout = tablayoutView.findViewById(R.id.show_dynamic_tablayout);
        dynamicTabLayout.setListener(new HideDynamicTabLayout.TabListener() {
            // Tab group 0 sets the community filter and any other group sets the sort order;
            // either change reloads posts from page 1 with cursor 0.
            @Override
            public void onTabSelected(int mainIndex, int subIndex, int sameIndex) {
                if (mainIndex == 0) {
                    communityFilter = subIndex;
                } else {
                    sortFilter = subIndex;
                }
                loadTopics(false, 0);
            }

            @Override
            public void onTabClick() {

            }
        });

        return tablayoutView;
    }

    private View createTalkpointHeader() {
        View talkpointHeaderView = getLayoutInflater()
                .inflate(R.layout.main_talkpoint_layout, (ViewGroup) mRecyclerview.getParent(), false);
        talkpointHeaderLayout = talkpointHeaderView.findViewById(R.id.ll_header_talk);
        talkpointMoreLayout = talkpointHeaderView.findViewById(R.id.ll_talkpoint_more);
        talkpointLoadingLayout = talkpointHeaderView.findViewById(R.id.talkpoint_loading);
        talkpointErrorLayout = talkpointHeaderView.findViewById(R.id.talkpoint_error);
        talkpointRecycler = talkpointHeaderView.findViewById(R.id.rv_talkpoint);
        refreshTalkpointButton = talkpointHeaderView.findViewById(R.id.btn_refresh_talkpoint);
        // The loading view starts hidden; only the error layout's retry tap turns it on, and a
        // successful reply turns it off again.
        talkpointLoadingLayout.setVisibility(View.GONE);

        // Two columns, with spacing converted from dp to pixels by the item decoration.
        ViewUtils.configRecyclerView(talkpointRecycler, new GridLayoutManager(getActivity(), 2));
        talkpointRecycler
                .addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(2.5f), ViewUtils.dp2px(3f),
                        ViewUtils.dp2px(2.5f), ViewUtils.dp2px(7f), 0, 0));
        talkpointAdapter = new TalkpointAdapter(talkpointList);
        talkpointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "btn_talkpoint_detail");
                Intent intent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                // Reads the id from talkpointList, the same list the adapter was built over, so
                // the tapped position matches.
                intent.putExtra("key_id", talkpointList.get(position).getTalkpointId());
                // Request code 301; result code 301 from the detail screen makes onActivityResult
                // request talk points again.
                startActivityForResult(intent, 301);
            }
        });
        talkpointAdapter.bindToRecyclerView(talkpointRecycler);
        refreshTalkpointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "btn_refresh_talkpoint");
                requestTalkpoints();
            }
        });
        talkpointMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "btn_more_talkpoint_list");
                Intent intent = new Intent(getActivity(), TalkpointListActivity.class);
                startActivity(intent);
            }
        });
        talkpointErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the error view for the loading view before retrying; handleTalkpointList
                // reverses this on a successful reply.
                talkpointErrorLayout.setVisibility(View.GONE);
                talkpointLoadingLayout.setVisibility(View.VISIBLE);
                refreshTalkpointButton.setVisibility(View.VISIBLE);
                requestTalkpoints();
            }
        });

        return talkpointHeaderView;
    }

    private View createTaskHeader() {
        // Reuses the consume ranking layout and restyles it in code: title text, colours, icons
        // and backgrounds are what make the two ranking cards look different.
        View taskHeaderView = getLayoutInflater().inflate(R.layout.member_consume_header,
                (ViewGroup) mRecyclerview.getParent(), false);
        TextView headerText = taskHeaderView.findViewById(R.id.header_title);
        taskOldRankingText = taskHeaderView.findViewById(R.id.tv_old_ranking);
        ImageView leftIcon = taskHeaderView.findViewById(R.id.iv_left);
        ImageView pointIcon = taskHeaderView.findViewById(R.id.iv_point);
        TextView detailsText = taskHeaderView.findViewById(R.id.tv_details);
        ImageView detailsIcon = taskHeaderView.findViewById(R.id.iv_details_arrow);
        taskErrorLayout = taskHeaderView.findViewById(R.id.talent_error);
        taskLoadingLayout = taskHeaderView.findViewById(R.id.talent_loading);
        talentMoreLayout = taskHeaderView.findViewById(R.id.ll_talent_more);
        taskTopLayout = taskHeaderView.findViewById(R.id.rl_top);
        taskRankingFrame = taskHeaderView.findViewById(R.id.fl_ranking_header);
        taskRankingHeaderLayout = taskHeaderView.findViewById(R.id.rl_ranking_header);
        taskRankingHeaderLayout.setBackgroundResource(R.drawable.shape_bg_task);
        taskRecycler = taskHeaderView.findViewById(R.id.rv_talent);
        talentMoreLayout.setBackgroundResource(R.drawable.shape_rect_14_red);
        leftIcon.setImageResource(R.drawable.icon_ranking_left2);
        pointIcon.setImageResource(R.drawable.icon_ranking_point2);
        detailsIcon.setImageResource(R.drawable.icon_arrow_red);
        headerText.setText("一周任务积分榜");
        headerText.setTextColor(Color.parseColor("#D35021"));
        taskOldRankingText.setTextColor(Color.parseColor("#FF662F"));
        detailsText.setTextColor(Color.parseColor("#FF662F"));
        //初始化数据
        ViewUtils.configRecyclerView(taskRecycler, new GridLayoutManager(getActivity(), 4));
        // Four columns with 6dp on the left and right of each cell, the same spacing as the
        // consume grid.
        taskRecycler
                .addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(6f), 0, ViewUtils.dp2px(6f), 0, 0, 0));
        taskAdapter = new TalentRankAdapter2(taskTalentList);
        taskAdapter.bindToRecyclerView(taskRecycler);
        // Opens the tapped user's profile with their uid and avatar address taken from
        // taskTalentList.
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                navIntent = new Intent(getActivity(), UserDetailActivity.class);
                navIntent.putExtra("user_key", taskTalentList.get(position).getUid());
                navIntent.putExtra("pic_url", taskTalentList.get(position).getAvatar());
                startActivity(navIntent);
            }
        });
        // The card's top bar opens the full task ranking screen.
        taskTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent navIntent = new Intent(getActivity(), RankingTaskActivity.class);
                startActivity(navIntent);
            }
        });
        return taskHeaderView;
    }

    private View createChoicenessHeader() {
        View choicenessHeaderView = getLayoutInflater()
                .inflate(R.layout.member_choiceness_layout, (ViewGroup) mRecyclerview.getParent(), false);
        // First loaded from a fixed image address below; handleCouponList later swaps it for the
        // first points thumbnail or hides it.
        shopEntranceImage = choicenessHeaderView.findViewById(R.id.iv_shop_entrance);
        View welfareServiceEntrance = choicenessHeaderView.findViewById(R.id.ll_top_left);
        View eventEntrance = choicenessHeaderView.findViewById(R.id.ll_top_right);
        leftRecycler = choicenessHeaderView.findViewById(R.id.rv_left);
        rightRecycler = choicenessHeaderView.findViewById(R.id.rv_right);

        // Three columns for coupons on the left, two for activities on the right.
        ViewUtils.configRecyclerView(leftRecycler, new GridLayoutManager(getActivity(), 3));
        ViewUtils.configRecyclerView(rightRecycler, new GridLayoutManager(getActivity(), 2));

        leftAdapter = new CouponAdapter(couponList);
        rightAdapter = new CouponAdapter(activityCouponList);

        leftAdapter.bindToRecyclerView(leftRecycler);
        rightAdapter.bindToRecyclerView(rightRecycler);
        imageLoader.loadImage(getActivity(), GlideOptionsBuilder.builder().url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(),
                "https://img.cdn.example/app/upgrade/1479/2020/08/13/140433227hvZ7zBF/\u79ef\u5206\u5151\u597d\u793c_1098x381.png"))
                .imageView(shopEntranceImage).build());
        shopEntranceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                // Asks for the shop address; the reply (what 1001) opens it in
                // BrowserAgentActivity only when it is not empty.
                presenter.getShopUrl(Message.obtain(MemberFragment.this));
            }
        });
        welfareServiceEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "discover_more_welfare_service");
                Intent intent = new Intent(getActivity(), WelfareActivity.class);
                // Opens the welfare list filtered to the USERLIFE coupon type.
                intent.putExtra(WelfareActivity.EXTRA_COUPON_TYPE, "USERLIFE");
                startActivity(intent);
            }
        });
        eventEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "discover_more_event");
                Intent navIntent = new Intent(getActivity(), EventListActivity.class);
                startActivity(navIntent);
            }
        });
        return choicenessHeaderView;
    }

    private View createNeighborHeader() {
        View neighborHeaderView = getLayoutInflater()
                .inflate(R.layout.member_neighbor_layout, (ViewGroup) mRecyclerview.getParent(), false);
        neighborAvatarOne = neighborHeaderView.findViewById(R.id.append_pic_1);
        neighborAvatarTwo = neighborHeaderView.findViewById(R.id.append_pic_2);
        neighbourLoadingLayout = neighborHeaderView.findViewById(R.id.neighbour_loading);
        neighborLocationText = neighborHeaderView.findViewById(R.id.neighbor_location);
        knowNewMemberLayout = neighborHeaderView.findViewById(R.id.rl_know_new_member);
        neighborAvatar = neighborHeaderView.findViewById(R.id.kr_user_pic);
        neighborNameText = neighborHeaderView.findViewById(R.id.tv_member_name);
        newMemberTimeText = neighborHeaderView.findViewById(R.id.tv_new_member_time_enter);
        neighbourErrorLayout = neighborHeaderView.findViewById(R.id.neighbour_error);

        knowNewMemberLayout.setShadowColor(Color.parseColor("#8B3CFF"));
        // The login check and the double-tap guard both run before the current community member
        // list opens.
        knowNewMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "meet_know_new_member");
                navIntent = new Intent(getActivity(), CurrentCommunityMemberActivity.class);
                startActivity(navIntent);
            }
        });
        return neighborHeaderView;
    }

    private View createConsumeHeader() {
        // Same layout as the task header, left with its default styling; both headers look up the
        // same view ids, each inside its own inflated tree.
        View consumeHeaderView = getLayoutInflater().inflate(R.layout.member_consume_header,
                (ViewGroup) mRecyclerview.getParent(), false);
        consumeErrorLayout = consumeHeaderView.findViewById(R.id.talent_error);
        consumeOldRankingText = consumeHeaderView.findViewById(R.id.tv_old_ranking);
        consumeLoadingLayout = consumeHeaderView.findViewById(R.id.talent_loading);
        consumeTopLayout = consumeHeaderView.findViewById(R.id.rl_top);
        consumeRankingFrame = consumeHeaderView.findViewById(R.id.fl_ranking_header);
        consumeRecycler = consumeHeaderView.findViewById(R.id.rv_talent);
        //初始化数据
        ViewUtils.configRecyclerView(consumeRecycler, new GridLayoutManager(getActivity(), 4));
        consumeRecycler
                .addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(6f), 0, ViewUtils.dp2px(6f), 0, 0, 0));
        consumeAdapter = new TalentRankAdapter2(talentList);
        consumeAdapter.bindToRecyclerView(consumeRecycler);
        consumeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                navIntent = new Intent(getActivity(), UserDetailActivity.class);
                navIntent.putExtra("user_key", talentList.get(position).getUid());
                navIntent.putExtra("pic_url", talentList.get(position).getAvatar());
                startActivity(navIntent);
            }
        });
        consumeTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent navIntent = new Intent(getActivity(), RankingConsumeActivity.class);
                startActivity(navIntent);
            }
        });
        return consumeHeaderView;
    }

    private View createStarHeader() {
        View starHeaderView = getLayoutInflater()
                .inflate(R.layout.member_star_layout, (ViewGroup) mRecyclerview.getParent(), false);
        starPeriodText = starHeaderView.findViewById(R.id.star_period);
        starPicImage = starHeaderView.findViewById(R.id.iv_star_pic);
        starNameText = starHeaderView.findViewById(R.id.tv_star_name);
        starDescText = starHeaderView.findViewById(R.id.tv_star_desc);
        starCommunityText = starHeaderView.findViewById(R.id.tv_star_community);
        checkStarText = starHeaderView.findViewById(R.id.tv_check_star);
        applyText = starHeaderView.findViewById(R.id.tv_apply);
        // Apply shows a confirmation dialog; confirming launches ApplyInfoDialog as an activity
        // for result with APPLYINFO_CODE, and result code 1001 later dismisses the dialog.
        applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyStarDialog = new ApplyStarDialog(getActivity());
                applyStarDialog.setConfirmListener(new ApplyStarDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(getActivity(), ApplyInfoDialog.class);
                        startActivityForResult(intent, ApplyInfoDialog.APPLYINFO_CODE);
                    }
                });
                applyStarDialog.show();
                applyStarDialog.setType(0);
            }
        });
        checkStarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), StarMemberActivity.class);
                startActivity(intent);
            }
        });
        return starHeaderView;
    }

    @Override
    public MainPresenter obtainPresenter() {
        return newPresenter();
    }

    /**
     * Sends each section's request at once; replies may arrive in any order, and handleMessage
     * routes each one on its own. With no presenter yet the method does nothing.
     */
    private void refreshAll() {
        if (presenter == null) {
            return;
        }
        requestCoupons();
        requestRankings();
        requestNeighbor();
        requestTalkpoints();
        // Posts restart from page 1 with cursor 0 on every full refresh.
        loadTopics(false, 0);
    }

    /**
     * Also called by the talk point refresh button, the error retry tap and result code 301 from
     * the detail screen.
     */
    public void requestTalkpoints() {
        presenter.getTalkpoints(Message.obtain(this));
    }

    private void requestRankings() {
        // Both rankings send the same argument shape and differ only in the ranking key string;
        // the handlers under what 103 and 1032 fill the consume and task grids.
        presenter.getConsumeRanking(Message.obtain(this, new Object[]{4, "CONSUME_RANKING", false}));
        presenter.getTaskRanking(Message.obtain(this, new Object[]{4, "TASK_RANKING", false}));
    }

    private void requestNeighbor() {
        presenter.getMeetHome(Message.obtain(this));
    }

    private void requestCoupons() {
        presenter.getCouponLayout(Message.obtain(this));
    }

    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        // Dispatches on msg.what; codes with no case, and code 3, leave the screen unchanged.
        switch (msg.what) {
            case 101:
                // A successful post load ends the pull-to-refresh before the list is updated.
                refreshLayout.finishRefresh();
                handleTopicList(msg);
                break;
            case -999999:
                // Ends the refresh as failed and shows the network error toast; no section's
                // content is changed.
                refreshLayout.finishRefresh(false);
                ToastTools.showKrToast(WEApplication.getInstance(), getActivity().getResources().getString(R.string.network_error),
                        R.drawable.icon_kr_net_error);
                break;
            case -101:
                refreshLayout.finishRefresh(false);
                break;
            case -103:
                // Failure codes hide a section only when it has nothing from an earlier load, so a
                // failed refresh leaves older data on screen.
                if (talentList == null || talentList.size() == 0) {
                    consumeRankingFrame.setVisibility(View.GONE);
                }
                break;
            case -102:
                if (talkpointList == null || talkpointList.size() == 0) {
                    talkpointHeaderView.setVisibility(View.GONE);
                }
                break;
            case 102:
                handleTalkpointList(msg);
                break;
            case 103:
                handleConsumeRanking(msg);
                break;
            case 104:
                handleNeighborList(msg);
                break;
            case 105:
                handleCouponList(msg);
                break;
            case 6:
                // Writes the server's follow state into the clicked row, shows the success toast
                // for followed (1) or the cancelled toast otherwise, then rebinds the row.
                FollowResultBean resultBean = (FollowResultBean) msg.obj;
                TopicDetailBean topicDetailBean = topicList.get(clickedPosition);
                topicDetailBean.setFollowed(resultBean.getFollowed());
                ToastTools.showKrToast(getActivity(),
                        topicDetailBean.getFollowed() == 1 ? WEApplication.getInstance().getString(R.string.attention_success)
                                : WEApplication.getInstance().getString(R.string.cancle_success),
                        R.drawable.icon_kr_success);
                topicAdapter.setData(clickedPosition, topicDetailBean);
                break;
            case 3:
                break;
            case -3:
                // Reply to a tip request. It flips the stored tip flag of the clicked topic and
                // moves its tip count by one with it.
                TopicDetailBean topicBean = topicList.get(clickedPosition);
                if (topicBean.getTip() == 1) {
                    topicBean.setTip(0);
                    topicBean.setTipCount(topicBean.getTipCount() - 1);
                } else {
                    topicBean.setTip(1);
                    topicBean.setTipCount(topicBean.getTipCount() + 1);
                }
                topicAdapter.setData(clickedPosition, topicBean);
                break;
            case 1001:
                // The shop address from getShopUrl; an empty or null value opens nothing.
                String shopEntranceUrl = (String) msg.obj;
                if (!TextUtils.isEmpty(shopEntranceUrl)) {
                    Intent intent = new Intent(getActivity(), BrowserAgentActivity.class);
                    intent.putExtra("url", shopEntranceUrl);
                    intent.putExtra("type", "SHOP");
                    startActivity(intent);
                }
                break;
            case 1032:
                handleTaskRanking(msg);
                break;
            case -1032:
                // Task ranking failure, handled like the consume case: the frame hides only when
                // no earlier ranking is shown.
                if (taskTalentList == null || taskTalentList.size() == 0) {
                    taskRankingFrame.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * A reply with items shows the frame, hides the loading and error views and refills
     * taskTalentList in place; an empty or null item list hides the whole ranking frame.
     */
    private void handleTaskRanking(Message msg) {
        TalentRankBeanData talentRankBeanData = (TalentRankBeanData) msg.obj;
        if (talentRankBeanData.getItems() != null && talentRankBeanData.getItems().size() > 0) {
            taskRankingFrame.setVisibility(View.VISIBLE);
            // The last-period text appears only for lastWeekOrderNo from 1 to 10: a value of 3
            // gives the rank text containing 3, while 0 or 11 give an empty string, as does a
            // missing current user.
            taskOldRankingText.setText(
                    talentRankBeanData.getCurrUser() != null && talentRankBeanData.getCurrUser()
                            .getLastWeekOrderNo()
                            > 0 && talentRankBeanData.getCurrUser().getLastWeekOrderNo() <= 10
                            ? "上期获得第" + talentRankBeanData.getCurrUser().getLastWeekOrderNo() + "名"
                            : "");
            taskTalentList.clear();
            taskRecycler.setVisibility(View.VISIBLE);
            taskLoadingLayout.setVisibility(View.GONE);
            taskErrorLayout.setVisibility(View.GONE);
            taskTalentList.addAll(talentRankBeanData.getItems());
            taskAdapter.notifyDataSetChanged();
        } else {
            taskRankingFrame.setVisibility(View.GONE);
        }
    }

    /**
     * A null reply returns early and leaves the loading view as it was.
     */
    private void handleNeighborList(Message msg) {
        MeetHomeBean bean = (MeetHomeBean) msg.obj;
        if (bean == null) {
            return;
        }
        // The location label prefers the community name in the reply, then the stored user
        // community unless it is empty or one of the two placeholder values, otherwise the bare
        // label. Example: an empty reply name with stored name A gives the label followed by a
        // space and (A).
        String currCmtName = bean.getCurrCmtName();
        String userCommunityName = SharedPrefs.getUserCommunityName();
        if (TextUtils.isEmpty(currCmtName)) {
            if (TextUtils.isEmpty(userCommunityName) || "请选择".equals(userCommunityName) || "please select"
                    .equals(userCommunityName)) {
                neighborLocationText.setText(getActivity().getString(R.string.meet_neighbor_location));
            } else {
                neighborLocationText.setText(
                        getActivity().getString(R.string.meet_neighbor_location) + " (" + userCommunityName + ")");
            }
        } else {
            neighborLocationText.setText(
                    getActivity().getString(R.string.meet_neighbor_location) + " (" + currCmtName + ")");
        }

        // With a neighbour user the card shows their join date, name and avatar; without one the
        // whole neighbour card is hidden.
        if (bean != null && bean.getKrNeighborUser() != null) {
            neighborHeaderView.setVisibility(View.VISIBLE);
            newMemberTimeText.setText(bean.getKrNeighborUser().getComeDate());
            neighborNameText.setText(bean.getKrNeighborUser().getNeighborName());
            loadNeighborAvatar(bean.getKrNeighborUser().getNeighborName(), bean.getKrNeighborUser().getAvatar(),
                    neighborAvatar);
            // With two or more avatars the first two go to the stacked circles, resized to 26dp
            // and 40dp, and any beyond those are not shown; fewer than two hides both circles.
            if (bean.getKrNeighborUser().getAvatars().size() > 1) {
                neighborAvatarOne.setVisibility(View.VISIBLE);
                neighborAvatarTwo.setVisibility(View.VISIBLE);
                Glide.with(this).load(ImageUrlUtils
                        .getResizedImageUrl(WEApplication.getInstance(), bean.getKrNeighborUser().getAvatars().get(0), ViewUtils.dp2px(26f)))
                        .apply(new RequestOptions().placeholder(R.drawable.ic_launcher))
                        .into(neighborAvatarOne);
                Glide.with(this).load(ImageUrlUtils
                        .getResizedImageUrl(WEApplication.getInstance(), bean.getKrNeighborUser().getAvatars().get(1), ViewUtils.dp2px(40f)))
                        .apply(new RequestOptions().placeholder(R.drawable.ic_launcher))
                        .into(neighborAvatarTwo);
            } else {
                neighborAvatarOne.setVisibility(View.GONE);
                neighborAvatarTwo.setVisibility(View.GONE);
            }
        } else {
            neighborHeaderView.setVisibility(View.GONE);
        }
        // Runs on both paths after a non-null reply, so the loading view clears whether or not a
        // neighbour was found.
        neighbourLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Same flow as handleTaskRanking, applied to the consume grid, talentList and the consume
     * frame.
     */
    private void handleConsumeRanking(Message msg) {
        TalentRankBeanData talentRankBeanData = (TalentRankBeanData) msg.obj;
        if (talentRankBeanData.getItems() != null && talentRankBeanData.getItems().size() > 0) {
            consumeRankingFrame.setVisibility(View.VISIBLE);
            consumeOldRankingText.setText(
                    talentRankBeanData.getCurrUser() != null && talentRankBeanData.getCurrUser()
                            .getLastWeekOrderNo()
                            > 0 && talentRankBeanData.getCurrUser().getLastWeekOrderNo() <= 10
                            ? "上期获得第" + talentRankBeanData.getCurrUser().getLastWeekOrderNo() + "名"
                            : "");
            talentList.clear();
            consumeRecycler.setVisibility(View.VISIBLE);
            consumeLoadingLayout.setVisibility(View.GONE);
            consumeErrorLayout.setVisibility(View.GONE);
            talentList.addAll(talentRankBeanData.getItems());
            consumeAdapter.notifyDataSetChanged();
        } else {
            consumeRankingFrame.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty reply refills talkpointList, shows the header and its refresh button and hides
     * loading and error; an empty or null list hides the whole talk point header.
     */
    private void handleTalkpointList(Message msg) {
        TalkpointListBean talkpointListBean = (TalkpointListBean) msg.obj;
        if (talkpointListBean.getTalkpoints() != null && talkpointListBean.getTalkpoints().size() > 0) {
            talkpointList.clear();
            talkpointList.addAll(talkpointListBean.getTalkpoints());
            talkpointHeaderView.setVisibility(View.VISIBLE);
            refreshTalkpointButton.setVisibility(View.VISIBLE);
            talkpointLoadingLayout.setVisibility(View.GONE);
            talkpointErrorLayout.setVisibility(View.GONE);
            talkpointAdapter.notifyDataSetChanged();
        } else {
            talkpointHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null reply and thumbnail holder; both lists are cleared first, so a null
     * sub-list leaves that grid empty instead of keeping old items.
     */
    private void handleCouponList(Message msg) {
        CouponLayoutBean bean = (CouponLayoutBean) msg.obj;
        if (bean != null && bean.getCouponThumbnail() != null) {
            couponList.clear();
            activityCouponList.clear();
            if (bean.getCouponThumbnail().getCouponThumbnailList() != null) {
                couponList.addAll(bean.getCouponThumbnail().getCouponThumbnailList());
            }
            leftAdapter.notifyDataSetChanged();
            if (bean.getCouponThumbnail().getActivityThumbnailList() != null) {
                activityCouponList.addAll(bean.getCouponThumbnail().getActivityThumbnailList());
            }
            rightAdapter.notifyDataSetChanged();
            // The shop entrance shows the first points thumbnail, replacing the fixed image loaded
            // at setup, or is hidden when there are no points thumbnails.
            if (bean.getCouponThumbnail().getPointsThumbnailList() != null && bean.getCouponThumbnail()
                    .getPointsThumbnailList().size() > 0) {
                shopEntranceImage.setVisibility(View.VISIBLE);
                imageLoader.loadImage(getActivity(), GlideOptionsBuilder.builder()
                        .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(),
                                bean.getCouponThumbnail().getPointsThumbnailList().get(0).getThumbnailImg()))
                        .imageView(shopEntranceImage).build());
            } else {
                shopEntranceImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The network avatar is resized to 24dp, and while it loads a 24dp placeholder drawable
     * generated by AvatarGenerator from the neighbour's name is shown.
     */
    private void loadNeighborAvatar(String neighborName, String neighborAvatar, ImageView imageView) {
        placeholderDrawable = AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(24f)).setHeight(ViewUtils.dp2px(24f))
                .setTextSize(ViewUtils.dp2px(8f)).setTextColor(Color.parseColor("#ffffff"))
                .setMaxLength(2, false).createDrawable(neighborName);
        Glide.with(this)
                .load(ImageUrlUtils.getResizedImageUrl(WEApplication.getInstance(), neighborAvatar, ViewUtils.dp2px(24f)))
                .apply(new RequestOptions().placeholder(placeholderDrawable))
                .into(imageView);
    }

    /**
     * A null reply returns early without touching paging, the list or the footer.
     */
    private void handleTopicList(Message msg) {
        TopicListBean topicListBean = (TopicListBean) msg.obj;
        if (topicListBean == null) {
            return;
        }
        // Example: a reply with pageSize 0 becomes 10, while a reply with 20 keeps 20.
        topicPageSize = topicListBean.getPageSize() == 0 ? 10 : topicListBean.getPageSize();
        topicPage = topicListBean.getPage();
        boolean isLoadMore = (boolean) msg.args[0];
        if (topicListBean.getItems() != null) {
            // Paging end is decided before new items are merged. Fewer items than a page ends
            // paging, and the list size from before this reply picks loadMoreEnd(true) or
            // loadMoreEnd(). Example with page size 10: 7 posts into an empty list calls
            // loadMoreEnd(true); 7 more after 20 loaded calls loadMoreEnd(); a full page of 10
            // keeps paging open.
            if (topicListBean.getItems().size() < topicPageSize) {
                if (topicList.size() < topicPageSize) {
                    topicAdapter.loadMoreEnd(true);
                } else {
                    topicAdapter.loadMoreEnd();
                }
            } else {
                topicAdapter.loadMoreComplete();
            }
        }
        if (isLoadMore) {
            if (topicListBean.getItems() != null) {
                topicList.addAll(topicListBean.getItems());
            }
        } else {
            // A fresh load re-enables paging that an earlier loadMoreEnd may have stopped, then
            // replaces the whole list; the empty layout shows when nothing came back.
            topicAdapter.setEnableLoadMore(true);

            topicList.clear();
            if (topicListBean.getItems() != null) {
                topicList.addAll(topicListBean.getItems());
                if (topicList.size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // The footer uses a fixed 10, not topicPageSize: it shows for 1 to 9 posts and hides for 0
        // or for 10 and more.
        if (topicList != null && topicList.size() > 0 && topicList.size() < 10) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the two filter indexes to request strings; a community index with no case keeps ALL,
     * and a sort index with no case also sends ALL. Tracking events fire only for the non-default
     * choices.
     */
    private void loadTopics(boolean loadMore, int lastId) {
        if (presenter == null) {
            return;
        }
        String community = "ALL";
        switch (communityFilter) {
            case 1:
                community = "ALL";
                break;
            case 2:
                UmengAgent.onEvent(getActivity(), "my_community");
                community = "MY_COMMUNITY";
                break;
            case 3:
                UmengAgent.onEvent(getActivity(), "my_community_followed");
                community = "FOLLOWED";
                break;
        }
        String orderBy = "ALL";
        switch (sortFilter) {
            case 1:
                orderBy = "TIME";
                break;
            case 2:
                UmengAgent.onEvent(getActivity(), "my_hot_dynamic");
                orderBy = "HOT";
                break;
        }
        // A fresh load resets topicPage so the request asks for page 1; a load-more asks for the
        // page after the last reply's page, so a reply for page 2 leads to a request for page 3.
        if (!loadMore) {
            topicPage = 0;
            showLoading();
        }
        // Argument order matters: handleTopicList reads the reply's args[0] as the load-more flag,
        // which is the first value placed here.
        presenter.getTopicList(
                Message.obtain(this, new Object[]{loadMore, community, orderBy, topicPage + 1, topicPageSize, lastId}));
    }

    /**
     * Used by both the author name tap and the avatar tap; passes the author id, avatar address
     * and name.
     */
    private void openUserDetail(TopicDetailBean bean) {
        UmengAgent.onEvent(getActivity(), "click_user_avtar");
        navIntent = new Intent(getActivity(), UserDetailActivity.class);
        navIntent.putExtra("user_key", bean.getAuthorId());
        navIntent.putExtra("pic_url", bean.getAvatar());
        navIntent.putExtra("user_name", bean.getAuthorName());
        startActivity(navIntent);
    }

    /**
     * A post published elsewhere goes to the top of the list, and the list scrolls to the post
     * section; it is not checked against posts already listed.
     */
    @Subscriber
    public void onEvent(TopicDetailBean topicDetailBean) {
        topicList.add(0, topicDetailBean);
        topicAdapter.notifyDataSetChanged();
        scrollToDynamicCard();
    }

    public void scrollToDynamicCard() {
        if (mRecyclerview != null) {
            // The cast requires the layout manager set in initTopicList to be a
            // LinearLayoutManager; position 1 is scrolled to with the dynamic header's current
            // height as the offset.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(1, dynamicHeaderView.getHeight());
        }
    }

    @Subscriber
    public void onEvent(TopicToDynamicEvent topicToDynamicEvent) {
        if (topicToDynamicEvent == null) {
            return;
        }
        // Finds the first post with the event's topic id by a linear scan; no match leaves the
        // list unchanged.
        int position = -1;
        for (int i = 0; i < topicList.size(); i++) {
            TopicDetailBean bean = topicList.get(i);
            if (topicToDynamicEvent.getTopicId() == bean.getTopicId()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            // A deleted post is removed from the adapter and nothing else in the event is applied.
            if (topicToDynamicEvent.isDeleteTopic()) {
                topicAdapter.remove(position);
                return;
            }
            TopicDetailBean topicDetailBean = topicList.get(position);
            // A deleted reply clears the shown default reply only when its id matches, but the
            // reply count drops by one either way.
            if (topicToDynamicEvent.isDeleteReply()) {
                TopicDetailBean.DefaultReplyBean replyBean = topicDetailBean.getDefaultReply();
                if (replyBean != null && topicToDynamicEvent.getReplyId() == replyBean.getReplyId()) {
                    topicDetailBean.setDefaultReply(null);
                }
                topicDetailBean.setReplyCount(topicDetailBean.getReplyCount() - 1);
                topicAdapter.setData(position, topicDetailBean);
            }

            // Tip sync only changes a state that differs: event value 1 sets the tip and adds one,
            // 2 clears it and subtracts one. Example: value 1 on an untipped row with 5 tips gives
            // tip 1 and 6 tips. A matching state returns early, after any reply rebind above.
            if (topicToDynamicEvent.getIsTip() == 1 && topicDetailBean.getTip() != 1) {
                topicDetailBean.setTip(1);
                topicDetailBean.setTipCount(topicDetailBean.getTipCount() + 1);
            } else if (topicToDynamicEvent.getIsTip() == 2 && topicDetailBean.getTip() == 1) {
                topicDetailBean.setTip(0);
                topicDetailBean.setTipCount(topicDetailBean.getTipCount() - 1);
            } else {
                return;
            }
            topicAdapter.setData(position, topicDetailBean);
        }
    }

    /**
     * Without network the footer's error view and a toast are shown; with network every section
     * reloads.
     */
    @Subscriber
    public void onEvent(PermissionChangeEvent permissionChangeEvent) {

        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            netErrorLayout.setVisibility(View.VISIBLE);
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.network_error),
                    R.drawable.icon_kr_net_error);
        } else {
            refreshAll();
        }
    }

    /**
     * Every network change event reloads all sections, whichever way the connection changed.
     */
    @Subscriber
    public void onEvent(AppNetWorkChangeEvent event) {
        refreshAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code set by the child screen, not the request code: 101 removes
        // the clicked post, 301 reloads talk points, 1001 dismisses the apply dialog if one was
        // created.
        switch (resultCode) {
            case 101:
                topicAdapter.remove(clickedPosition);
                break;
            case 301:
                requestTalkpoints();
                break;
            case 1001:
                if (applyStarDialog != null) {
                    applyStarDialog.dismiss();
                }
                break;

        }

    }

    @Subscriber
    public void onEvent(TabSelectedEvent event) {
        // Reacts only to tab position 1; when scrolled down it jumps back to the top, and when
        // already at the top it starts a pull-to-refresh.
        if (event.position != 1) {
            return;
        }
        if (mRecyclerview.computeVerticalScrollOffset() > 0) {
            mRecyclerview.scrollToPosition(0);
        } else {
            refreshLayout.autoRefresh();
        }
    }

    @Subscriber
    public void onEvent(ReplyToDynamicEvent replyToDynamicEvent) {
        // Ignored when the event or its reply bean is null.
        if (replyToDynamicEvent == null || replyToDynamicEvent.getmBean() == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < topicList.size(); i++) {
            TopicDetailBean bean = topicList.get(i);
            if (replyToDynamicEvent.getTopicId() == bean.getTopicId()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            // The new reply replaces the row's shown default reply and the reply count rises by
            // one; a topic id not in the list is ignored.
            TopicDetailBean.DefaultReplyBean defaultReplyBean = new TopicDetailBean.DefaultReplyBean();
            defaultReplyBean.setReplyContent(replyToDynamicEvent.getmBean().getReplyContent());
            defaultReplyBean.setReplyUser(replyToDynamicEvent.getmBean().getReplyerName());
            defaultReplyBean.setReplyId(replyToDynamicEvent.getmBean().getReplyId());
            TopicDetailBean topicDetailBean = topicList.get(position);
            topicDetailBean.setDefaultReply(defaultReplyBean);
            topicDetailBean.setReplyCount(topicDetailBean.getReplyCount() + 1);
            topicAdapter.setData(position, topicDetailBean);
        }
    }
}
