/*
 * Runs a community "meet" screen: one RecyclerView shows a paged story feed below five header
 * sections (neighbor arrivals, swipeable person cards, a talent ranking strip, a team strip and
 * the story title). refreshAll sends separate MeetPresenter requests for home data, persons, the
 * first story page and the talent rank, and every answer comes back through handleMessage, where
 * msg.what picks the section (positive codes for success, negative for failure). One home answer
 * fills both the neighbor header and the team strip. The header views and their fields are built
 * inside setupStoryList, so it must run before any request whose answer touches them. Event-bus
 * subscribers reload sections on permission changes, sync team call state and handle tab
 * reselection.
 */
package com.bralerel.android_vip.member.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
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
import com.bralerel.android_vip.common.event.CallTeamEvent;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.RefreshSquarePersonEvent;
import com.bralerel.android_vip.common.event.TabSelectedEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.HorCheckMoreLayout;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.tantan.SwipeCardLayout;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.widget.TalentHorCheckMoreLayout;
import com.bralerel.android_vip.member.model.entity.KrPersonBean;
import com.bralerel.android_vip.member.model.entity.KrPersonListBean;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.member.model.entity.MeetHomeBean;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.ui.adapter.KrCardAdapter;
import com.bralerel.android_vip.member.ui.adapter.MeetStoryAdapter;
import com.bralerel.android_vip.member.ui.adapter.TalentRankAdapter2;
import com.bralerel.android_vip.member.ui.adapter.TeamAdapter;
import com.bralerel.android_vip.member.ui.activity.CurrentCommunityMemberActivity;
import com.bralerel.android_vip.member.ui.activity.CurrentCommunityTeamActivity;
import com.bralerel.android_vip.member.ui.activity.KrNewResidentsActivity;
import com.bralerel.android_vip.member.ui.activity.KrTeamListActivity;
import com.bralerel.android_vip.member.ui.activity.TalentListActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the MVP view for MeetPresenter: requests carry this fragment in their Message, and
 * results are delivered back to handleMessage.
 */
public class MeetFragment extends BaseFragment implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.cmt_swipe_refresh)

    SuperSwipeRefreshLayout swipeRefresh;

    /**
     * Taken from the app component in initData; used only for the two team logos, while user
     * avatars go through Glide directly.
     */
    private ImageLoader imageLoader;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Application instance used as the Glide context in loadUserAvatars, so those loads follow the
     * application's lifecycle rather than the fragment's.
     */
    private WEApplication app;


    //刷新
    private TextView pullText;
    /**
     * Created in createRefreshHeader together with pullText; handleMessage null-checks it because
     * a presenter answer could in principle come before the header exists.
     */
    private SpinKitView pullSpinner;

    /**
     * Header at adapter index 0; updateNeighbor hides it entirely when the home data has neither a
     * user nor a team neighbor.
     */
    private View neighborView;
    private LinearLayout neighborContentLayout;
    private TextView neighborLocation;
    private TextView neighborMemberName;
    private RelativeLayout knowNewMemberLayout;
    private RelativeLayout knowMemberLayout;
    private TextView companyName;
    /**
     * Combined row shown only when both a user and a team neighbor exist; otherwise one of the two
     * big single layouts is used instead.
     */
    private LinearLayout bigInfoLayout;
    private RelativeLayout neighborLoading;
    //大按钮
    private RelativeLayout bigKnowTeamLayout;
    private RelativeLayout bigKnowMemberLayout;
    //大按钮队伍名字
    private TextView bigTeamName;
    //大按钮人名字
    private TextView bigMemberName;
    private TextView bigMemberTime;
    private TextView bigTeamTime;
    private TextView neighborUserTime;
    private TextView neighborTeamTime;
    /**
     * The two avatar views, like the two team views below, sit in different layouts and get the
     * same image, so whichever layout is visible already has its picture.
     */
    private CircleImageView userPic;
    private CircleImageView userPic2;
    private BorderRadiusImageView teamPic;
    private BorderRadiusImageView teamPic2;
    private View teamHeaderView;

    /***********熟人牌************/
    private View cardHeaderView;
    private LinearLayout cardMoreLayout;
    private RelativeLayout cardTitleLayout;
    private SwipeCardLayout swipeCardLayout;
    private RelativeLayout cardLoading;
    private LinearLayout cardError;
    private ImageView cardBigImage;
    private KrCardAdapter cardAdapter;
    /**
     * personList and personQueue are filled from the same items; the queue is handed to
     * KrCardAdapter, and the list is kept for lookups by personIndex.
     */
    private List<KrPersonBean> personList = new ArrayList<>();
    private Queue<KrPersonBean> personQueue = new LinkedList<>();
    /**
     * Number of cards swiped since the last successful person load, which is also the index of the
     * card now on top; reset to 0 in onPersonsLoaded.
     */
    private int personIndex;

    /**
     * Rebuilt from the neighbor's name on each loadUserAvatars call and shared by both avatar
     * loads.
     */
    private Drawable avatarPlaceholder;

    /*************人才排行榜************/
    private View talentHeaderView;
    private RecyclerView talentRecycler;
    private TalentHorCheckMoreLayout talentPullView;
    private RelativeLayout talentMovedView;
    private RelativeLayout talentLoading;
    private LinearLayout talentError;
    private LinearLayout talentMoreLayout;
    private LinearLayout talentHeaderLayout;
    private TalentRankAdapter2 talentAdapter;
    /**
     * Backs talentAdapter, so updateTalentSection clears and refills this same list instead of
     * replacing it, keeping the adapter's reference valid.
     */
    List<TalentRankBeanData.TalentBean> talentList = new ArrayList<>();
    /**
     * Last successful talent ranking answer, set in handleMessage just before updateTalentSection
     * reads it.
     */
    private TalentRankBeanData talentRank;

    private View storyHeaderView;
    private LinearLayout storyEmptyLayout;

    /**************Kr团队**************/
    private TeamAdapter teamCardAdapter;
    private RecyclerView teamRecycler;
    private RelativeLayout teamTitleLayout;
    private LinearLayout teamHeaderLayout;
    /**
     * Backs teamCardAdapter and is refilled in place for the same reason as talentList.
     */
    List<TeamDetailBean> teamList = new ArrayList<>();
    /**
     * clickedTeamIndex and isTeamCalling are written by the call listener before postCall2 is sent
     * and read by the -105 branch of handleMessage 400 ms after the answer.
     */
    private int clickedTeamIndex;
    private boolean isTeamCalling;
    private RelativeLayout teamMovedView;
    private LinearLayout teamError;
    private RelativeLayout teamLoading;
    private HorCheckMoreLayout teamPullView;

    @BindView(R.id.rv_square)
    RecyclerView mRecyclerView;
    private MeetStoryAdapter storyAdapter;
    private List<KrStoryListBean.StoryBean> storyList = new ArrayList<>();
    /**
     * Last successful home answer; null until the first one, which onRefresh uses to decide
     * whether a pull refresh may reload.
     */
    private MeetHomeBean homeData;
    private CenterLoadDialog loadDialog;
    /**
     * Shared by several click handlers that each build a fresh Intent into it right before
     * starting an activity.
     */
    private Intent intent;
    private int clickedStoryIndex;
    /**
     * pageNumber holds the last page the server reported, and requests ask for pageNumber + 1.
     * pageSize stays 0 until the first story answer, where onStoriesLoaded replaces a zero size
     * with 10.
     */
    private int pageNumber;
    private int pageSize;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meet, container, false);
    }

    /**
     * obtainPresenter delegates here, so the presenter is built from the hosting activity's app
     * component.
     */
    public MeetPresenter newPresenter() {
        return new MeetPresenter(PresenterFactory.obtainAppComponent(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        app = WEApplication.getInstance();
        imageLoader = PresenterFactory.obtainAppComponent(getActivity()).getAppComponent();
        multiStateView.setOnRetryClickListener(this);

        setupRefresh();
        setupStoryList();
        addScrollListener();

        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            refreshAll();
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return newPresenter();
    }

    /**
     * Asks for 10 persons; the answer returns as what 103 on success or -103 on failure.
     */
    public void loadPersons() {
        ((MeetPresenter) presenter).loadMeetKrPerson(Message.obtainWithArgs(this, new Object[]{10}));
    }

    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        this.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        switch (msg.what) {
            case 1://story list loaded
                onStoriesLoaded(msg);
                break;
            case -1://story list failed
                storyAdapter.loadMoreFail();
                break;
            case 101://home data loaded
                // A home success doubles as the end of a pull refresh: the success text appears
                // and the refresh layout collapses 650 ms later, so the text stays readable
                // briefly.
                if (pullSpinner != null) {
                    pullSpinner.setVisibility(View.GONE);
                }
                pullText.setText(getString(R.string.btn_refresh_success));
                pullText.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                }, 650);
                // Fills the neighbor header and then, through updateNeighbor, the team strip.
                updateNeighbor(msg);
                break;
            case -101://home data failed
                if (pullSpinner != null) {
                    pullSpinner.setVisibility(View.GONE);
                }
                pullText.setText(getString(R.string.btn_refresh_fail_retry));
                pullText.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                }, 650);
                // The team error view appears only when no teams are held yet; after an earlier
                // success, a failed refresh leaves the old teams on screen.
                if (teamList == null || teamList.size() == 0) {
                    teamError.setVisibility(View.VISIBLE);
                    teamPullView.setVisibility(View.GONE);
                    teamLoading.setVisibility(View.GONE);
                }
                break;
            case 103://person cards loaded
                onPersonsLoaded(msg);
                break;
            case -103://person cards failed
                // Same rule as for teams: existing cards stay visible, and the error view appears
                // only when the queue is empty.
                if (personQueue == null || personQueue.size() == 0) {

                    cardError.setVisibility(View.VISIBLE);
                    swipeCardLayout.setVisibility(View.GONE);
                    cardLoading.setVisibility(View.GONE);
                }
                break;
            case 2://talent ranking loaded
                // Stores the answer first, since updateTalentSection reads the field rather than
                // the message.
                talentRank = (TalentRankBeanData) msg.obj;
                updateTalentSection();
                break;
            case -2://talent ranking failed
                if (talentList == null || talentList.size() == 0) {
                    talentError.setVisibility(View.VISIBLE);
                    talentLoading.setVisibility(View.GONE);
                }
                break;

            // After 400 ms the item at clickedTeamIndex flips its called flag and moves its tip
            // count by one: with isTeamCalling true and a count of 5 it becomes not called with 4,
            // and with false it becomes called with 6.
            case -105://team call posted
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TeamDetailBean item = teamList.get(clickedTeamIndex);
                        int callCount;
                        if (isTeamCalling) {
                            item.setCalled(false);
                            callCount = item.getTipCount() - 1;
                        } else {
                            item.setCalled(true);
                            callCount = item.getTipCount() + 1;
                        }
                        item.setTipCount(callCount);
                        teamCardAdapter.notifyItemChanged(clickedTeamIndex);
                    }
                }, 400);
                break;
            default:
                break;
        }

    }

    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(getActivity());
        }

        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void offNetClick(View view) {
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }, 50);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            refreshAll();
        }
    }

    @OnClick({R.id.title_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_name:
                onEvent(new TabSelectedEvent(1));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetryClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscriber
    public void onEvent(CallTeamEvent event) {
        if (event != null) {
            for (int i = 0; i < teamList.size(); i++) {
                TeamDetailBean item = teamList.get(i);
                if (item.getTeamId() == event.getTeamId()) {
                    item.setCalled(event.isCalled());
                    item.setTipCount(event.getCallCount());
                    teamCardAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        //用户建筑权限发生变化
        loadPersons();
        loadHome();
    }

    /**
     * A null event is ignored; any non-null event reloads the person cards.
     */
    @Subscriber
    public void onEvent(RefreshSquarePersonEvent event) {
        if (event != null) {
            loadPersons();
        }
    }

    @Subscriber
    public void onEvent(TabSelectedEvent event) {
        if (event.position != 1) {
            return;
        }
        if (swipeRefresh != null && pullSpinner != null && pullText != null) {
            if (mRecyclerView.computeVerticalScrollOffset() > 0) {
                mRecyclerView.scrollToPosition(0);
                divTabBar.setVisibility(View.GONE);
            } else {
                if (swipeRefresh.isRefreshing()) {
                    return;
                }
                if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                } else {
                    pullText.setVisibility(View.GONE);
                    pullSpinner.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshingAnim(true);
                }
            }
        }
    }

    /**
     * Handles four cases from the home answer: both neighbors (combined row), team only (big team
     * layout), user only (big member layout) or neither (whole header hidden). A null answer
     * returns before anything, so the team strip is not updated either.
     */
    private void updateNeighbor(Message msg) {
        homeData = (MeetHomeBean) msg.obj;
        if (null == homeData) {
            return;
        }
        // Builds "label (community)" from the answer's community name, falling back to the name in
        // SharedPrefs when the answer's is empty.
        if (!TextUtils.isEmpty(homeData.getCurrCmtName())) {
            neighborLocation.setText(getActivity().getString(R.string.meet_neighbor_location) + " (" + homeData.getCurrCmtName() + ")");
        } else {
            neighborLocation.setText(getActivity().getString(R.string.meet_neighbor_location) + " (" + SharedPrefs.getUserCommunityName() + ")");
        }
        neighborContentLayout.setVisibility(View.VISIBLE);
        //一个团队邻居，一个用户邻居
        if (homeData.getKrNeighborTeam() != null && homeData.getKrNeighborUser() != null) {
            neighborContentLayout.setVisibility(View.GONE);
            neighborView.setVisibility(View.VISIBLE);
            bigInfoLayout.setVisibility(View.VISIBLE);
            bigKnowMemberLayout.setVisibility(View.GONE);
            bigKnowTeamLayout.setVisibility(View.GONE);
            neighborUserTime.setText(homeData.getKrNeighborUser().getComeDate());
            neighborMemberName.setText(homeData.getKrNeighborUser().getNeighborName());
            neighborTeamTime.setText(homeData.getKrNeighborTeam().getComeDate());
            companyName.setText(homeData.getKrNeighborTeam().getNeighborName());
            loadUserAvatars(homeData.getKrNeighborUser().getNeighborName(), homeData.getKrNeighborUser().getAvatar());
            loadTeamLogos(homeData.getKrNeighborTeam().getAvatar());
        }
        //没有用户邻居
        else if (homeData.getKrNeighborTeam() != null && homeData.getKrNeighborUser() == null) {
            neighborView.setVisibility(View.VISIBLE);
            bigInfoLayout.setVisibility(View.GONE);
            bigKnowTeamLayout.setVisibility(View.VISIBLE);
            bigKnowMemberLayout.setVisibility(View.GONE);
            bigTeamTime.setText(homeData.getKrNeighborTeam().getComeDate());
            bigTeamName.setText(homeData.getKrNeighborTeam().getNeighborName());
            loadTeamLogos(homeData.getKrNeighborTeam().getAvatar());
        }
        //没有团队邻居
        else if (homeData.getKrNeighborTeam() == null && homeData.getKrNeighborUser() != null) {
            neighborView.setVisibility(View.VISIBLE);
            bigInfoLayout.setVisibility(View.GONE);
            bigKnowMemberLayout.setVisibility(View.VISIBLE);
            bigKnowTeamLayout.setVisibility(View.GONE);
            bigMemberTime.setText(homeData.getKrNeighborUser().getComeDate());
            bigMemberName.setText(homeData.getKrNeighborUser().getNeighborName());
            loadUserAvatars(homeData.getKrNeighborUser().getNeighborName(), homeData.getKrNeighborUser().getAvatar());
        } else {
            neighborView.setVisibility(View.GONE);
        }
        // Runs after every non-null answer, so the loading view is hidden even when the header
        // itself ends up hidden.
        neighborLoading.setVisibility(View.GONE);
        //team数据部分
        updateTeamSection();
    }

    /**
     * Loads one logo into both team views, with the default team logo as placeholder and as error
     * image.
     */
    private void loadTeamLogos(String avatar) {
        imageLoader.loadImage(getActivity(), GlideOptionsBuilder.builder().placeholder(R.drawable.def_team_logo).errorPic(R.drawable.def_team_logo).url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), avatar)).imageView(teamPic).build());
        imageLoader.loadImage(getActivity(), GlideOptionsBuilder.builder().placeholder(R.drawable.def_team_logo).errorPic(R.drawable.def_team_logo).url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), avatar)).imageView(teamPic2).build());
    }

    /**
     * The placeholder is a 24 dp drawable drawn from the user's name with white text, capped at
     * two characters, and the requested image URL is resized to the same 24 dp width.
     */
    private void loadUserAvatars(String userName, String avatar) {
        avatarPlaceholder = AvatarGenerator.getInstance()
                .setWidth(ViewUtils.dp2px(24.0F)).setHeight(ViewUtils.dp2px(24.0F)).setTextSize(ViewUtils.dp2px(8.0F)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false)
                .createDrawable(userName);
        Glide.with(app).load(ImageUrlUtils.getResizedImageUrl(WEApplication.getInstance(), avatar, ViewUtils.dp2px(24.0F))).apply(new RequestOptions().placeholder(avatarPlaceholder)).into(userPic);
        Glide.with(app).load(ImageUrlUtils.getResizedImageUrl(WEApplication.getInstance(), avatar, ViewUtils.dp2px(24.0F))).apply(new RequestOptions().placeholder(avatarPlaceholder)).into(userPic2);
    }

    /**
     * 当前社区的动态更新
     *
     * @param isLoadMore 是否为"加载更多"所发出的请求
     */
    private void loadStories(boolean isLoadMore) {
        if (presenter == null) {
            return;
        }

        if (!isLoadMore) {
            pageNumber = 0;
            showLoading();
        }

        ((MeetPresenter) presenter).loadKrStoryList(Message.obtainWithArgs(this, new Object[]{isLoadMore, (pageNumber + 1), pageSize}));
    }

    /**
     * Records the server's page and size, updates the load-more footer, then appends for load-more
     * or replaces the list for a fresh load.
     */
    private void onStoriesLoaded(Message msg) {
        KrStoryListBean data = (KrStoryListBean) msg.obj;
        pageSize = data.getPageSize();
        // A size of 0 would make every later "fewer than pageSize" check false, so it falls back
        // to 10.
        if (pageSize == 0) {
            pageSize = 10;
        }
        pageNumber = data.getPage();

        // 1. "加载更多"导致的列表更新
        boolean isLoadMore = (boolean) msg.objs[0];

        if (data.getItems() != null) {
            // A short page means no more data; the footer choice uses the size held before this
            // page is merged. With pageSize 10: nothing held and 7 new items gives
            // loadMoreEnd(true), while 10 held and 4 more gives loadMoreEnd().
            if (data.getItems().size() < pageSize) {
                if (storyList.size() < pageSize) {
                    storyAdapter.loadMoreEnd(true);//含最近列表<10,隐藏，无更多
                } else {
                    storyAdapter.loadMoreEnd();//含最近列表>10,显示，无更多
                }
            } else {
                storyAdapter.loadMoreComplete();//既有最近也有更多
            }
        }
        if (isLoadMore) {
            if (data.getItems() != null) {
                storyList.addAll(data.getItems());
            }
        } else {
            // Load more is switched back on here because onRefresh turns it off before a pull
            // refresh reloads.
            storyAdapter.setEnableLoadMore(true);

            // 2. "下拉刷新" / "加载"导致的列表更新
            storyList.clear();
            if (data.getItems() != null) {
                storyList.addAll(data.getItems());
                if (storyList.size() != 0) {
                    storyEmptyLayout.setVisibility(View.GONE);
                } else {
                    storyEmptyLayout.setVisibility(View.VISIBLE);
                }
            } else {

                storyEmptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // One full repaint covers both the appended and the replaced case.
        storyAdapter.notifyDataSetChanged();
    }

    /**
     * Only a non-empty answer replaces the cards: both collections are cleared and refilled,
     * personIndex goes back to 0, and a new adapter is built on the queue. An empty or null answer
     * hides the whole card section.
     */
    private void onPersonsLoaded(Message msg) {
        KrPersonListBean data = (KrPersonListBean) msg.obj;
        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
            cardHeaderView.setVisibility(View.VISIBLE);
            personList.clear();
            personQueue.clear();
            personIndex = 0;
            personList.addAll(data.getItems());
            personQueue.addAll(data.getItems());
            cardAdapter = new KrCardAdapter(personQueue);
            swipeCardLayout.setVisibility(View.VISIBLE);
            // With a single card, the loading view is shown behind it right away, matching what
            // onSwipe does when the last card comes to the top.
            if (data.getItems().size() == 1) {
                cardLoading.setVisibility(View.VISIBLE);
            } else {
                cardLoading.setVisibility(View.GONE);
            }
            cardError.setVisibility(View.GONE);
            // The new adapter is attached 100 ms later, after the visibility changes above have
            // been applied.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeCardLayout.setAdapter(cardAdapter);
                }
            }, 100);
        } else {
            cardHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the main list, wires story clicks and load-more, and adds the five headers in
     * fixed order: neighbors 0, cards 1, talent 2, teams 3, story title 4.
     */
    private void setupStoryList() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(getActivity()));
        storyAdapter = new MeetStoryAdapter(storyList);
        storyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A story tap needs a logged-in user and is ignored on rapid repeats; otherwise it
                // marks the story read on the server by news id and opens its jump URL in
                // BrowserAgentActivity.
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }

                if (ViewUtils.isFastClick()) {
                    return;
                }
                ((MeetPresenter) presenter).markNewRed(Message.obtainWithArgs(MeetFragment.this, new Object[]{storyList.get(position).getNewsId()}));
                clickedStoryIndex = position;
                intent = new Intent(getActivity(), BrowserAgentActivity.class);
                intent.putExtra("url", storyList.get(position).getJumpUrl());
                startActivity(intent);
            }
        });
        // Each create method also fills the fields of its section, so the handlers in
        // handleMessage depend on these calls having run.
        neighborView = createNeighborHeader();
        teamHeaderView = createTeamHeader();
        cardHeaderView = createCardHeader();
        storyHeaderView = createStoryHeader();
        talentHeaderView = createTalentHeader();
        storyAdapter.addHeaderView(neighborView, 0);
        storyAdapter.addHeaderView(cardHeaderView, 1);
        storyAdapter.addHeaderView(talentHeaderView, 2);
        storyAdapter.addHeaderView(teamHeaderView, 3);
        storyAdapter.addHeaderView(storyHeaderView, 4);
        storyAdapter.setLoadMoreView(new KrLoadMoreView());
        storyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadStories(true);
            }
        });
        // Bound last, once the headers, footer and listeners are in place.
        storyAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Installs the custom pull header and its text changes. A refresh reloads only after a first
     * home answer exists; before that the page goes to EMPTY and the refresh is stopped.
     */
    private void setupRefresh() {
        swipeRefresh.setHeaderView(createRefreshHeader());
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {
                // The text switches between "release to refresh" and "pull to refresh" as the pull
                // crosses the trigger distance.
                pullText.setText(getString(enable ? R.string.relax_fresh : R.string.pull_fresh));
                pullText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onRefresh() {
                pullText.setVisibility(View.GONE);
                pullSpinner.setVisibility(View.VISIBLE);
                if (homeData != null) {
                    // Load more is turned off and ended so the footer cannot request another page
                    // while the lists are being replaced; refreshAll then runs 800 ms later.
                    storyAdapter.setEnableLoadMore(false);
                    storyAdapter.loadMoreEnd();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshAll();
                        }
                    }, 800);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    pullSpinner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Inflated with no parent using the refresh layout's context, and keeps references to the
     * spinner and the text that handleMessage and the refresh listener update.
     */
    private View createRefreshHeader() {
        View head = LayoutInflater.from(swipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        pullSpinner = (SpinKitView) head.findViewById(R.id.pb_view);
        pullText = (TextView) head.findViewById(R.id.text_view);
        pullText.setText(getString(R.string.pull_fresh));
        pullSpinner.setVisibility(View.GONE);
        return head;
    }

    /**
     * Called only from updateNeighbor after its null check on homeData. A non-empty team list
     * replaces the adapter's data in place and scrolls back to the first team; an empty or missing
     * list hides the strip.
     */
    private void updateTeamSection() {
        if (homeData.getKrTeams() != null && homeData.getKrTeams().size() > 0) {
            teamHeaderLayout.setVisibility(View.VISIBLE);
            teamList.clear();
            teamPullView.setVisibility(View.VISIBLE);
            teamLoading.setVisibility(View.GONE);
            teamError.setVisibility(View.GONE);
            teamRecycler.scrollToPosition(0);
            teamList.addAll(homeData.getKrTeams());
            teamCardAdapter.notifyDataSetChanged();
        } else {
            teamHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same refill-or-hide rule as updateTeamSection, applied to the stored talentRank.
     */
    private void updateTalentSection() {
        if (talentRank.getItems() != null && talentRank.getItems().size() > 0) {
            talentHeaderLayout.setVisibility(View.VISIBLE);
            talentList.clear();
            talentPullView.setVisibility(View.VISIBLE);
            talentLoading.setVisibility(View.GONE);
            talentError.setVisibility(View.GONE);
            talentRecycler.scrollToPosition(0);
            talentList.addAll(talentRank.getItems());
            talentAdapter.notifyDataSetChanged();
        } else {
            talentHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 邻居
     *
     * @return 获取熟人动态上面部分
     */
    private View createNeighborHeader() {
        View view = getLayoutInflater().inflate(R.layout.meet_neighbor_layout, (ViewGroup) mRecyclerView.getParent(), false);
        neighborContentLayout = view.findViewById(R.id.rl_linju_2);
        neighborLoading = view.findViewById(R.id.rl_loading);
        neighborMemberName = view.findViewById(R.id.tv_member_name);
        neighborUserTime = view.findViewById(R.id.tv_meet_new_member_time_enter);
        neighborTeamTime = view.findViewById(R.id.tv_meet_new_team_time_enter);
        knowNewMemberLayout = view.findViewById(R.id.rl_know_new_member);
        knowMemberLayout = view.findViewById(R.id.rl_find_new_team);
        neighborLocation = view.findViewById(R.id.neighbor_location);
        companyName = view.findViewById(R.id.tv_company_name);
        bigInfoLayout = view.findViewById(R.id.ll);
        bigKnowTeamLayout = view.findViewById(R.id.rl_know_new_team_big);
        bigKnowMemberLayout = view.findViewById(R.id.rl_know_new_member_big);
        bigTeamName = view.findViewById(R.id.tv_team_name_big);
        bigTeamTime = view.findViewById(R.id.tv_meet_new_team_time_enter_big);
        bigMemberName = view.findViewById(R.id.tv_member_name_big);
        bigMemberTime = view.findViewById(R.id.tv_meet_new_member_time_enter_big);
        //头像
        userPic = view.findViewById(R.id.kr_user_pic);
        teamPic = view.findViewById(R.id.kr_team_pic);
        //大按钮头像
        userPic2 = view.findViewById(R.id.kr_user_pic2);
        teamPic2 = view.findViewById(R.id.kr_team_pic2);
        //小邻里按钮
        knowNewMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                //上报埋点
                UmengAgent.onEvent(getActivity(), "meet_know_new_member");
                intent = new Intent(getActivity(), CurrentCommunityMemberActivity.class);
                startActivity(intent);
            }
        });
        knowMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                //上报埋点
                UmengAgent.onEvent(getActivity(), "meet_find_new_team");
                intent = new Intent(getActivity(), CurrentCommunityTeamActivity.class);
                startActivity(intent);
            }
        });
        //大邻里按钮
        bigKnowMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                //上报埋点
                UmengAgent.onEvent(getActivity(), "meet_know_new_member");
                intent = new Intent(getActivity(), CurrentCommunityMemberActivity.class);
                startActivity(intent);
            }
        });
        bigKnowTeamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                //上报埋点
                UmengAgent.onEvent(getActivity(), "meet_find_new_team");
                intent = new Intent(getActivity(), CurrentCommunityTeamActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 团队邻居
     *
     * @return 获取团队的上面部分
     */
    private View createTeamHeader() {
        View teamView = getLayoutInflater().inflate(R.layout.square_kr_team_layout, (ViewGroup) mRecyclerView.getParent(), false);
        teamError = teamView.findViewById(R.id.team_error);
        teamHeaderLayout = teamView.findViewById(R.id.ll_header_2);
        teamLoading = teamView.findViewById(R.id.team_loading);
        teamTitleLayout = teamView.findViewById(R.id.rl_title_kr_team);
        teamPullView = teamView.findViewById(R.id.pulto_right_view);
        teamMovedView = teamView.findViewById(R.id.moved_view);
        teamPullView.setMoveViews(teamMovedView);
        teamRecycler = teamView.findViewById(R.id.rv_kr_team);
        KrLayoutManager krLayoutManager = new KrLayoutManager(getActivity());
        krLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teamRecycler.setLayoutManager(krLayoutManager);
        teamRecycler.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(5.0F), ViewUtils.dp2px(6.0F), ViewUtils.dp2px(5.0F), ViewUtils.dp2px(6.0F), 0, 0, ViewUtils.dp2px(15.0F), ViewUtils.dp2px(15.0F)));
        teamCardAdapter = new TeamAdapter(teamList);
        teamCardAdapter.bindToRecyclerView(teamRecycler);
        teamCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // This anonymous listener keeps its own intent field, separate from the fragment's
            // shared one.
            Intent intent = null;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "get_team_detail");

                intent = new Intent(getActivity(), TeamDetailsActivity.class);
                intent.putExtra("teamId", teamList.get(position).getTeamId() + "");
                getActivity().startActivity(intent);
            }
        });
        teamCardAdapter.setCallListener(new TeamAdapter.TeamCallListener() {
            @Override
            public void onCallChanged(int index, int teamId, int status) {
                // Status 1 sends action 1 and marks isTeamCalling true; any other status sends
                // action 2 and marks it false. The index is saved even when the presenter is null
                // and nothing is sent.
                clickedTeamIndex = index;
                if (presenter != null) {
                    if (status == 1) {
                        UmengAgent.onEvent(getActivity(), "team_call");
                        isTeamCalling = true;
                        ((MeetPresenter) presenter).postCall2(Message.obtainWithArgs(MeetFragment.this, new Object[]{1, teamId}));
                    } else {
                        isTeamCalling = false;
                        ((MeetPresenter) presenter).postCall2(Message.obtainWithArgs(MeetFragment.this, new Object[]{2, teamId}));
                    }
                }
            }
        });

        teamTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengAgent.onEvent(getActivity(), "discover_kr_team_more");
                Intent intent = new Intent(getActivity(), KrTeamListActivity.class);
                startActivity(intent);
            }
        });

        teamPullView.setOnPullToLeftListener(new HorCheckMoreLayout.OnPullToLeftListener() {
            @Override
            public void onStartToUpload() {
            }

            @Override
            public void onReleaseFingerToUpload() {
                Intent intent = new Intent(getActivity(), KrTeamListActivity.class);
                startActivity(intent);
            }
        });
        // Retrying the team section reloads the whole home answer, so the neighbor header
        // refreshes too.
        teamError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teamError.setVisibility(View.GONE);
                teamPullView.setVisibility(View.GONE);
                teamLoading.setVisibility(View.VISIBLE);
                loadHome();
            }
        });
        return teamView;
    }

    /**
     * 人才排行榜
     *
     * @return 人才排行榜section
     */
    private View createTalentHeader() {
        View talentView = getLayoutInflater().inflate(R.layout.meet_talent_list_layout, (ViewGroup) mRecyclerView.getParent(), false);
        talentError = talentView.findViewById(R.id.talent_error);
        talentLoading = talentView.findViewById(R.id.talent_loading);
        talentMoreLayout = talentView.findViewById(R.id.ll_talent_more);
        talentHeaderLayout = talentView.findViewById(R.id.ll_header_talent);
        talentPullView = talentView.findViewById(R.id.pulto_right_view);
        talentMovedView = talentView.findViewById(R.id.moved_view);
        talentPullView.setMoveViews(talentMovedView);
        talentRecycler = talentView.findViewById(R.id.rv_talent);
        KrLayoutManager talentLayoutManager = new KrLayoutManager(getActivity());
        talentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        talentRecycler.setLayoutManager(talentLayoutManager);
        talentRecycler.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(6.0F), ViewUtils.dp2px(6.0F), ViewUtils.dp2px(6.0F), ViewUtils.dp2px(24.0F), 0, ViewUtils.dp2px(12.0F)));
        talentAdapter = new TalentRankAdapter2(talentList);
        talentAdapter.bindToRecyclerView(talentRecycler);
        talentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                intent = new Intent(getActivity(), UserDetailActivity.class);
                intent.putExtra("user_key", talentList.get(position).getUid());
                intent.putExtra("pic_url", talentList.get(position).getAvatar());
                startActivity(intent);
            }
        });
        talentMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), TalentListActivity.class);
                startActivity(intent);
            }
        });
        talentPullView.setOnPullToLeftListener(new TalentHorCheckMoreLayout.TalentOnPullToLeftListener() {
            @Override
            public void onPullToLeft() {
                Intent intent = new Intent(getActivity(), TalentListActivity.class);
                startActivity(intent);
            }
        });
        return talentView;
    }

    /**
     * Builds the swipe-card section: a tap on the top card opens that person's detail, swipes
     * drive the big like/dislike icon, and an error tap reloads the persons.
     */
    private View createCardHeader() {
        View view = getLayoutInflater().inflate(R.layout.square_kr_card_layout, (ViewGroup) mRecyclerView.getParent(), false);
        cardError = view.findViewById(R.id.kr_person_error);
        cardTitleLayout = view.findViewById(R.id.rl_header_3);
        cardBigImage = view.findViewById(R.id.kr_card_big_view);
        cardMoreLayout = view.findViewById(R.id.ll_kr_card_more);
        swipeCardLayout = view.findViewById(R.id.scl_layout);
        cardLoading = view.findViewById(R.id.krcard_loading);
        cardMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengAgent.onEvent(getActivity(), "click_meet_more_member");
                Intent intent = new Intent(getActivity(), KrNewResidentsActivity.class);
                startActivity(intent);
            }
        });
        swipeCardLayout.setOnUserClickListener(new SwipeCardLayout.OnUserClickListener() {
            @Override
            public void onClick() {
                // personIndex points at the card now on top, since it is advanced once per
                // finished swipe.
                KrPersonBean personBean = personList.get(personIndex);
                if (personBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                intent.putExtra("user_key", personBean.getUid());
                intent.putExtra("pic_url", personBean.getLogo());
                intent.putExtra("user_name", personBean.getNickname());
                startActivity(intent);
            }
        });
        swipeCardLayout.setOnSwipeListener(new SwipeCardLayout.OnSwipeListener() {
            @Override
            public void onScroll(float ratio, float direction) {
                if (ratio == 0) {

                    ObjectAnimator alpha = ObjectAnimator.ofFloat(cardBigImage, View.ALPHA, cardBigImage.getAlpha(), 0);

                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardBigImage, View.SCALE_X, cardBigImage.getScaleX(), 0);

                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(cardBigImage, View.SCALE_Y, cardBigImage.getScaleY(), 0);

                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(200);
                    set.playTogether(alpha, scaleX, scaleY);
                    set.start();
                } else {
                    if (ratio > 0) {
                        cardBigImage.setImageResource(R.drawable.icon_kr_person_welcome_yellow);
                    } else {
                        cardBigImage.setImageResource(R.drawable.icon_big_dislike);
                    }
                    float alpha = Math.abs(ratio) / direction * 2;
                    cardBigImage.setAlpha(alpha);
                    float scale = Math.abs(ratio) / direction * 2;
                    if (scale > 1f) {
                        scale = 1f;
                    }
                    if (scale < 0f) {
                        scale = 0f;
                    }
                    cardBigImage.setScaleX(scale);
                    cardBigImage.setScaleY(scale);
                }
            }

            @Override
            public void onSwipe(int direction) {
                cardBigImage.setScaleX(1);
                cardBigImage.setScaleY(1);
                ObjectAnimator alpha;
                if (cardBigImage.getAlpha() > 0) {
                    alpha = ObjectAnimator.ofFloat(cardBigImage, View.ALPHA, 1, 0);
                    alpha.setInterpolator(new AccelerateInterpolator());
                    alpha.setDuration(200);
                } else {
                    alpha = ObjectAnimator.ofFloat(cardBigImage, View.ALPHA, 1, 0);
                    alpha.setInterpolator(new AccelerateDecelerateInterpolator());
                    alpha.setDuration(400);
                }
                alpha.start();
                personIndex++;
                if (personList == null || personList.size() == 0) {
                    return;
                }

                // With 10 cards, the 9th swipe makes personIndex 9, equal to size - 1, so the
                // loading view shows behind the last card; the 10th makes it 10, equal to size,
                // and a new batch is requested 400 ms later.
                if (personIndex == personList.size() - 1) {
                    cardLoading.setVisibility(View.VISIBLE);
                } else if (personIndex == personList.size()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadPersons();
                        }
                    }, 400);
                }
                // Without the "WelcomerBase" permission the swipe still counts toward paging, but
                // no icon is set and no greeting is sent.
                if (!KrPermission.checkAll(getActivity(), "WelcomerBase")) {
                    return;
                }
                switch (direction) {
                    case 1:
                        UmengAgent.onEvent(getActivity(), "click_no_sayhi");
                        //左滑
                        cardBigImage.setImageResource(R.drawable.icon_big_dislike);
                        break;
                    case 2:
                        //右滑
                        cardBigImage.setImageResource(R.drawable.icon_kr_person_welcome_yellow);
                        // personIndex - 1 is the card just swiped away; a right swipe greets that
                        // person through sayHi2 only when they have not been greeted yet.
                        if (personList.size() > (personIndex - 1)) {
                            if (!personList.get(personIndex - 1).isSayHi()) {
                                //上报埋点
                                UmengAgent.onEvent(getActivity(), "click_sayhi");

                                if (presenter != null) {
                                    ((MeetPresenter) presenter).sayHi2(Message.obtainWithArgs(MeetFragment.this, new Object[]{personList.get(personIndex - 1).getUid()}));
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Hides the error and the cards and shows the loader until the next 103 or -103 answer.
        cardError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardError.setVisibility(View.GONE);
                swipeCardLayout.setVisibility(View.GONE);
                cardLoading.setVisibility(View.VISIBLE);
                loadPersons();
            }
        });
        return view;
    }

    /**
     * Holds the story section's title and its empty view, which onStoriesLoaded toggles on fresh
     * loads.
     */
    private View createStoryHeader() {
        View storyView = getLayoutInflater().inflate(R.layout.meet_story_card_title_layout, (ViewGroup) mRecyclerView.getParent(), false);
        storyEmptyLayout = storyView.findViewById(R.id.ll_empty);
        return storyView;
    }

    /**
     * The divider under the tab bar shows whenever the list is scrolled away from the top and
     * hides at the top; it is null-checked since the listener may fire after the view is gone.
     */
    private void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                if (mRecyclerView != null && mRecyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unlike loadStories(false), this resets pageNumber without showing the dialog, and it also
     * asks for the talent rank with arguments 10 and 1. Each request answers on its own, so
     * sections may update in any order.
     */
    private void refreshAll() {
        if (presenter == null) {
            return;
        }
        loadHome();
        loadPersons();
        pageNumber = 0;
        ((MeetPresenter) presenter).loadKrStoryList(Message.obtainWithArgs(this, new Object[]{false, pageNumber + 1, pageSize}));
        ((MeetPresenter) presenter).loadTalentRank(Message.obtainWithArgs(this, new Object[]{10, 1}));

    }

    /**
     * The answer arrives as 101 or -101, and a success fills both the neighbor header and the team
     * strip.
     */
    private void loadHome() {
        //加载Kr邻居
        ((MeetPresenter) presenter).loadMeetHome(Message.obtain(MeetFragment.this));
    }
}
