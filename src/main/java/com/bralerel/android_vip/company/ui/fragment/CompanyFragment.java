/*
 * Builds a vertically scrolling screen whose RecyclerView shows paged stories below three header
 * views: enterprise welfare services, teams and an empty-state title. refreshAll reads the user's
 * city and community ids from SharedPrefs and sends three requests to MeetPresenter: services,
 * teams and the first story page. Every reply, success or failure, arrives in handleMessage and is
 * routed by msg.what to the matching header or list. Story paging state is shared between
 * loadStoryList and onStoryListResult, and team call state is set by the call listener and read
 * when the call result arrives. Event bus subscribers keep team call counts in sync, reload on
 * permission changes and scroll or refresh when tab 2 is selected.
 */
package com.bralerel.android_vip.company.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.event.CallTeamEvent;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.TabSelectedEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.ApplyCompanyDialog;
import com.bralerel.android_vip.common.widget.dialog.ApplyStarDialog;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.HorCheckMoreLayout;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.listener.OnRefreshListener;
import com.bralerel.android_vip.company.model.entity.CompanyServiceBean;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.company.ui.activity.WelfareActivity;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.adapter.ServiceAdapter;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.member.model.entity.MeetHomeBean;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.model.entity.TeamListNewBean;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.ui.adapter.MeetStoryAdapter;
import com.bralerel.android_vip.member.ui.adapter.TeamAdapter;
import com.bralerel.android_vip.member.ui.activity.KrTeamListActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the MvpView for MeetPresenter, which answers through handleMessage, showLoading and
 * hideLoading.
 */
public class CompanyFragment extends BaseFragment implements
        MultiStateView.OnRetryClickListener, MvpView {

    private final String TAG = "CompanyFragment";


    /**
     * Created on the first showLoading and reused after that, so hideLoading does nothing until a
     * dialog exists.
     */
    private CenterLoadDialog loadingDialog;

    /**
     * Both fields are written in the team call listener before postCall2 is sent and read 400 ms
     * after the -105 reply, so a second tap before that reply replaces them.
     */
    private int selectedTeamPosition;
    private boolean isTeamCalling;

    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.rv_square)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_name)
    TextView titleName;

    //头部：明星
    private View starHeaderView;
    TextView starPeriodView, starNameView, starDescView, starCommunityView, checkStarView, applyView, label1View, label2View, label3View;
    BorderRadiusImageView starPicView;

    //头部：企业福利
    private View serviceHeaderView;
    private LinearLayout serviceMoreLayout;
    private RecyclerView serviceRecyclerView;
    private RelativeLayout serviceLoadingView;
    private LinearLayout serviceErrorView;
    private ServiceAdapter welfareAdapter;
    /**
     * Backing list for welfareAdapter; handleMessage clears and refills it in place and then
     * notifies the adapter.
     */
    private List<WelfareDetailBean> welfareList = new ArrayList<>();

    //头部：团队
    private View teamHeaderView;
    private LinearLayout teamErrorView, teamHeaderLayout;
    private RelativeLayout teamLoadingView, teamTitleLayout, movedView;
    private RecyclerView teamRecyclerView;
    private HorCheckMoreLayout teamCheckMoreLayout;
    private TeamAdapter teamAdapter;
    /**
     * Backing list for teamAdapter, replaced in onTeamListResult and changed item by item by call
     * results and CallTeamEvent.
     */
    List<TeamDetailBean> teamList = new ArrayList<>();

    //头部：故事
    private View emptyHeaderView;
    private LinearLayout emptyLayout;

    //正常数据列表
    private MeetStoryAdapter storyAdapter;
    private MeetHomeBean meetHome = new MeetHomeBean();
    private List<KrStoryListBean.StoryBean> storyList = new ArrayList<>();
    /**
     * Last page number reported by the server, where 0 means nothing is loaded yet; the next
     * request asks for storyPage + 1.
     */
    private int storyPage = 0;
    /**
     * Starts at 10 and takes the server's page size from each reply, except when the reply reports
     * 0.
     */
    private int storyPageSize = 10;

    /**
     * Captured in refreshAll and sent with the service request and the more-welfare intent, so
     * both are 0 until the first refresh.
     */
    private int cityId, regionId;
    private Intent browserIntent;
    private int clickedStoryPosition;

    /**
     * Inflates against the container without attaching, as the fragment framework expects.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company, container, false);
    }

    public MeetPresenter createPresenter() {
        return new MeetPresenter(PresenterFactory.obtainAppComponent(getActivity()));
    }

    /**
     * Wires pull-to-refresh and retry, builds the list and headers, then either shows the error
     * state when offline or starts a full load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (meetHome != null) {
                    refreshAll();
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
        initRecyclerView();
        // Offline at start: the ERROR state is shown and no request is sent until offNetClick or a
        // pull refresh.
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            refreshAll();
        }

    }

    /**
     * The load-more flag is read from msg.objs[0], the first element that loadStoryList packs into
     * the request. The end-of-list check compares the list size before this page is merged or
     * cleared. Example with page size 10: a first load of 4 items into an empty list calls
     * loadMoreEnd(true); a later page of 3 items onto 20 held items calls loadMoreEnd(); a full
     * page of 10 calls loadMoreComplete.
     */
    private void onStoryListResult(Message msg) {
        KrStoryListBean resp = (KrStoryListBean) msg.obj;
        // Example: a reply with pageSize 0 keeps the size at 10, and a reply with 20 switches to
        // 20 for the next request.
        storyPageSize = resp.getPageSize() == 0 ? 10 : resp.getPageSize();
        storyPage = resp.getPage();
        boolean loadMore = (Boolean) msg.objs[0];

        // A fresh load turns load-more back on, in case an earlier end-of-list call turned it off.
        if (!loadMore) {
            storyAdapter.setEnableLoadMore(true);
        }

        // When items is null, none of the load-more state calls is made.
        if (resp.getItems() != null) {
            if (resp.getItems().size() < storyPageSize) {
                if (storyList.size() < storyPageSize) {
                    storyAdapter.loadMoreEnd(true);
                } else {
                    storyAdapter.loadMoreEnd();
                }
            } else {
                storyAdapter.loadMoreComplete();
            }
        }

        if (loadMore) {
            if (resp.getItems() != null) {
                storyList.addAll(resp.getItems());
            }
        } else {
            // A fresh load replaces all stories, and the empty header's layout shows only when the
            // new list has no stories or items is null.
            storyList.clear();

            if (resp.getItems() != null) {
                storyList.addAll(resp.getItems());
                if (storyList.size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs for every reply, so the headers above the stories are redrawn as well.
        storyAdapter.notifyDataSetChanged();
    }


    /**
     * A fresh load resets storyPage to 0 so page 1 is requested. Example: after the server reports
     * page 2, load more requests page 3 with the current page size.
     */
    private void loadStoryList(boolean loadMore) {
        if (!loadMore) {
            storyPage = 0;
        }
        ((MeetPresenter) presenter).loadKrStoryList(Message.obtain(this, new Object[]{loadMore, storyPage + 1, storyPageSize}));
    }

    /**
     * The local teamList shadows the field, and this.teamList is the adapter's list. An empty or
     * null reply hides the whole team block but leaves the old items in the field, which case -3
     * checks.
     */
    private void onTeamListResult(Message msg) {
        TeamListNewBean teamList = (TeamListNewBean) msg.obj;
        if (teamList.getKrTeams() == null ||
                teamList.getKrTeams().size() <= 0) {
            teamHeaderLayout.setVisibility(View.GONE);
        } else {
            teamHeaderLayout.setVisibility(View.VISIBLE);
            this.teamList.clear();
            teamCheckMoreLayout.setVisibility(View.VISIBLE);
            teamLoadingView.setVisibility(View.GONE);
            teamErrorView.setVisibility(View.GONE);
            // Returns the horizontal list to its first card before the new teams are shown.
            teamRecyclerView.scrollToPosition(0);
            this.teamList.addAll(teamList.getKrTeams());
            teamAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Headers are added in the order services, teams, empty title, so they sit above the stories
     * in that order. bindToRecyclerView runs last, after the load-more view and listener are set.
     */
    private void initRecyclerView() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(getActivity()));
        storyAdapter = new MeetStoryAdapter(storyList);
        storyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps within the fast-click window are dropped.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // The read mark is sent only for logged-in users; the story opens in
                // BrowserAgentActivity either way, with its url, cover image and description.
                if (KrPermission.isLogin()) {
                    ((MeetPresenter) presenter).markNewRed(Message.obtain(CompanyFragment.this, new Object[]{storyList.get(position).getNewsId()}));
                }
                clickedStoryPosition = position;
                browserIntent = new Intent(getActivity(), BrowserAgentActivity.class);
                browserIntent.putExtra("url", storyList.get(position).getJumpUrl());
                browserIntent.putExtra("cover_img", storyList.get(position).getCoverImg());
                browserIntent.putExtra("desc", storyList.get(position).getNewsDesc());
                startActivity(browserIntent);
            }
        });

        starHeaderView = createStarHeader();
        serviceHeaderView = createServiceHeader();
        teamHeaderView = createTeamHeader();
        emptyHeaderView = createEmptyHeader();

        storyAdapter.addHeaderView(serviceHeaderView);
        storyAdapter.addHeaderView(teamHeaderView);
        storyAdapter.addHeaderView(emptyHeaderView);

        storyAdapter.setLoadMoreView(new KrLoadMoreView());
        storyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadStoryList(true);
            }
        });
        storyAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Each header is inflated with the RecyclerView's parent as root but not attached, so layout
     * params resolve while the adapter decides where the view goes.
     */
    private View createStarHeader() {
        View view = getLayoutInflater().inflate(R.layout.company_star_layout, (ViewGroup) mRecyclerView.getParent(), false);
        starPeriodView = view.findViewById(R.id.star_period);//当期明星
        starPicView = view.findViewById(R.id.iv_star_pic);//明星头像
        starNameView = view.findViewById(R.id.tv_star_name);//明星名字
        starDescView = view.findViewById(R.id.tv_star_desc);//明星描述
        starCommunityView = view.findViewById(R.id.tv_star_community);//明星所在小区
        checkStarView = view.findViewById(R.id.tv_check_star);//查看明星
        label1View = view.findViewById(R.id.tv_label_1);

        label2View = view.findViewById(R.id.tv_label_2);

        label3View = view.findViewById(R.id.tv_label_3);

        applyView = view.findViewById(R.id.tv_apply);
        // Confirming the star dialog opens the company dialog; confirming that one shows a success
        // toast and closes both dialogs one second later. setType(1) is applied after show.
        applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyStarDialog starDialog = new ApplyStarDialog(getActivity());
                starDialog.setConfirmListener(new ApplyStarDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        ApplyCompanyDialog dialog = new ApplyCompanyDialog(getActivity());
                        dialog.setConfirmListener(new ApplyCompanyDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                ToastTools.showKrToast(WEApplication.getInstance(), "报名成功", R.drawable.icon_kr_success);
                                // The Handler is created inside a click callback, so it posts to
                                // the main thread.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        starDialog.dismiss();
                                    }
                                }, 1000);
                            }
                        });
                        dialog.show();
                    }
                });
                starDialog.show();
                starDialog.setType(1);
            }
        });
        checkStarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    /**
     * Builds a horizontal welfare strip with its own adapter, a more link, and loading and error
     * views that take turns with the list.
     */
    private View createServiceHeader() {
        View view = getLayoutInflater().inflate(R.layout.company_service_layout, (ViewGroup) mRecyclerView.getParent(), false);
        serviceMoreLayout = view.findViewById(R.id.ll_service_more);
        serviceRecyclerView = view.findViewById(R.id.rv_service);
        serviceLoadingView = view.findViewById(R.id.service_loading);
        serviceErrorView = view.findViewById(R.id.service_error);

        KrLayoutManager layoutManager = new KrLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceRecyclerView.setLayoutManager(layoutManager);
        serviceRecyclerView.addItemDecoration(new SpaceItemDecoration(
                ViewUtils.dip2px(5.0F), ViewUtils.dip2px(6.0F),
                ViewUtils.dip2px(5.0F), ViewUtils.dip2px(24.0F),
                0, 0,
                ViewUtils.dip2px(15.0F), ViewUtils.dip2px(15.0F))
        );

        welfareAdapter = new ServiceAdapter(welfareList);
        welfareAdapter.bindToRecyclerView(serviceRecyclerView);

        // Opens the welfare list for the city captured at the last refreshAll, filtered to the
        // coupon type string.
        serviceMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "discover_more_welfare_service");
                Intent intent = new Intent(getActivity(), WelfareActivity.class);
                intent.putExtra(WelfareActivity.EXTRA_CITY_ID, cityId);
                intent.putExtra(WelfareActivity.EXTRA_COUPON_TYPE, "ENTERPRISESERVICE");
                startActivity(intent);
            }
        });

        welfareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                // Passes the coupon id of the tapped card, looked up by its position in
                // welfareList.
                intent.putExtra("extra_welfare_id", welfareList.get(position).getCouponId());
                startActivity(intent);
            }
        });

        // Retrying from the error view shows the spinner and reloads only the services; the reply
        // or failure arrives as case 2 or -2.
        serviceErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceErrorView.setVisibility(View.GONE);
                serviceLoadingView.setVisibility(View.VISIBLE);
                loadServiceList();
            }
        });

        return view;
    }

    /**
     * Builds the horizontal team strip. Taps on a card open details, the call button toggles a
     * call, and both the title and a left pull past the end open the full team list.
     */
    private View createTeamHeader() {
        View view = getLayoutInflater().inflate(R.layout.square_kr_team_layout, (ViewGroup) mRecyclerView.getParent(), false);
        teamErrorView = view.findViewById(R.id.team_error);
        teamHeaderLayout = view.findViewById(R.id.ll_header_2);
        teamLoadingView = view.findViewById(R.id.team_loading);
        teamTitleLayout = view.findViewById(R.id.rl_title_kr_team);
        teamCheckMoreLayout = view.findViewById(R.id.pulto_right_view);
        movedView = view.findViewById(R.id.moved_view);

        // The check-more layout moves movedView as the user pulls left.
        teamCheckMoreLayout.setMoveViews(movedView);

        teamRecyclerView = view.findViewById(R.id.rv_kr_team);

        KrLayoutManager linearLayoutManager = new KrLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teamRecyclerView.setLayoutManager(linearLayoutManager);
        teamRecyclerView.addItemDecoration(new SpaceItemDecoration(
                ViewUtils.dip2px(5.0F), ViewUtils.dip2px(6.0F),
                ViewUtils.dip2px(5.0F), ViewUtils.dip2px(6.0F),
                0, 0,
                ViewUtils.dip2px(15.0F), ViewUtils.dip2px(15.0F))
        );

        teamAdapter = new TeamAdapter(teamList);
        teamAdapter.bindToRecyclerView(teamRecyclerView);
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            // Rebuilt on every tap and kept in the anonymous listener only between taps.
            Intent teamIntent = null;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is ignored unless KrPermission.checkLogin returns true.
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "get_team_detail");
                teamIntent = new Intent(getActivity(), TeamDetailsActivity.class);
                // The team id is sent as a String built by joining it to an empty string.
                teamIntent.putExtra("teamId", "" + teamList.get(position).getTeamId());
                getActivity().startActivity(teamIntent);
            }
        });
        // selectedTeamPosition is stored even when presenter is null. A value of 1 sends call type
        // 1 and sets isTeamCalling; any other value sends type 2 and clears it.
        teamAdapter.setCallListener(new TeamAdapter.TeamCallListener() {
            @Override
            public void onCallChanged(int position, int teamId, int value) {
                selectedTeamPosition = position;
                if (presenter != null) {
                    if (value == 1) {
                        // 点击呼朋唤友
                        UmengAgent.onEvent(getActivity(), "team_call");
                        isTeamCalling = true;
                        ((MeetPresenter) presenter).postCall2(Message.obtain(CompanyFragment.this, new Object[]{1, teamId}));
                    } else {
                        isTeamCalling = false;
                        ((MeetPresenter) presenter).postCall2(Message.obtain(CompanyFragment.this, new Object[]{2, teamId}));
                    }
                }
            }
        });

        teamTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "discover_kr_team_more");
                Intent teamListIntent = new Intent(getActivity(), KrTeamListActivity.class);
                startActivity(teamListIntent);
            }
        });

        teamCheckMoreLayout.setOnPullToLeftListener(new HorCheckMoreLayout.OnPullToLeftListener() {
            @Override
            public void onReleaseFingerToUpload() {
                Intent teamListIntent = new Intent(getActivity(), KrTeamListActivity.class);
                startActivity(teamListIntent);
            }

            @Override
            public void onStartToUpload() {

            }
        });

        // Retrying hides the error and the strip, shows the spinner and reloads only the teams.
        teamErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teamErrorView.setVisibility(View.GONE);
                teamCheckMoreLayout.setVisibility(View.GONE);
                teamLoadingView.setVisibility(View.VISIBLE);
                loadTeamList();
            }
        });

        return view;
    }

    private View createEmptyHeader() {
        View view = getLayoutInflater().inflate(R.layout.meet_story_card_title_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyLayout = view.findViewById(R.id.ll_empty);
        return view;
    }


    /**
     * Every reply first dismisses the loading dialog and switches the state view to CONTENT,
     * failures included. Pull-to-refresh is ended only by the welfare reply (2) or a story failure
     * (-1). Code -999999 is ignored, and codes not listed here still hide the dialog.
     */
    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        switch (msg.what) {
            case 1://故事列表
                onStoryListResult(msg);
                break;
            case -1://故事列表加载失败
                refreshLayout.finishRefresh(false);
                storyAdapter.loadMoreFail();
                break;
            case -3://团队列表加载失败
                // The team error view is shown only when no teams are held, so a failed reload
                // keeps the strip that is already on screen.
                if (teamList == null || teamList.size() == 0) {
                    teamErrorView.setVisibility(View.VISIBLE);
                    teamCheckMoreLayout.setVisibility(View.GONE);
                    teamLoadingView.setVisibility(View.GONE);
                }
                break;
            case -105://呼叫团队
                // After 400 ms on the main thread, the team at selectedTeamPosition has its called
                // flag set and its tipCount moved by one in the direction chosen by isTeamCalling,
                // then only that card is redrawn.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TeamDetailBean team = teamList.get(selectedTeamPosition);
                        int count;
                        if (isTeamCalling) {
                            team.setCalled(false);
                            count = team.getTipCount() - 1;
                        } else {
                            team.setCalled(true);
                            count = team.getTipCount() + 1;
                        }
                        team.setTipCount(count);
                        teamAdapter.notifyItemChanged(selectedTeamPosition);
                    }
                }, 400);
                break;
            case 2://企业福利
                refreshLayout.finishRefresh();
                welfareList.clear();
                serviceLoadingView.setVisibility(View.GONE);
                serviceErrorView.setVisibility(View.GONE);
                serviceRecyclerView.scrollToPosition(0);
                CompanyServiceBean companyServiceBean = (CompanyServiceBean) msg.obj;
                // A null reply or an empty coupon list hides the whole service header instead of
                // an empty strip.
                if (companyServiceBean != null && companyServiceBean.getEnterpriseCoupon().size() > 0) {
                    serviceHeaderView.setVisibility(View.VISIBLE);
                    welfareList.addAll(companyServiceBean.getEnterpriseCoupon());
                    welfareAdapter.notifyDataSetChanged();
                } else {
                    serviceHeaderView.setVisibility(View.GONE);
                }
                break;
            case -999999:
                break;
            case 3://团队列表
                onTeamListResult(msg);
                break;
            case -2://企业福利加载失败
                // Only the error view is shown; the cards already in welfareList stay as they are.
                serviceErrorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns early while there is no presenter. The ids must be read before loadServiceList,
     * which sends them. The three requests are sent at once and their replies may come back in any
     * order.
     */
    private void refreshAll() {
        if (presenter == null) {
            return;
        }
        cityId = SharedPrefs.getUserCityId();
        regionId = SharedPrefs.getUserCommunityId();
        storyPage = 0;
        loadServiceList();
        loadTeamList();
        loadStoryList(false);
    }

    /**
     * The request carries {cityId, regionId} as captured by the last refreshAll or initial values.
     */
    private void loadServiceList() {
        ((MeetPresenter) presenter).loadCompanyService(Message.obtain(this, new Object[]{cityId, regionId}));
    }

    private void loadTeamList() {
        ((MeetPresenter) presenter).loadTeamList(Message.obtain(this));
    }


    /**
     * Reuses one dialog for the fragment's lifetime.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * When still offline, the state view shows LOADING and returns to ERROR 50 ms later. When
     * online it shows LOADING until the first reply from refreshAll switches it to CONTENT.
     */
    @Override
    public void offNetClick(View view) {
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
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


    /**
     * Builds a new MeetPresenter on every call through createPresenter.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onRetryClick(View v) {
    }


    /**
     * Finds the first team with the event's id, copies its called flag and count, and redraws only
     * that card; a team not in the list changes nothing.
     */
    @Subscriber
    public void onEvent(CallTeamEvent event) {
        if (event != null) {
            for (int i = 0; i < teamList.size(); i++) {
                TeamDetailBean teamBean = teamList.get(i);
                if (teamBean.getTeamId() == event.getTeamId()) {
                    teamBean.setCalled(event.isCalled());
                    teamBean.setTipCount(event.getCallCount());
                    teamAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads every section, since the login or permission state decides what the server returns
     * and whether story taps are marked.
     */
    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        refreshAll();
    }

    /**
     * Reacts only to tab position 2. When the list is scrolled, the first selection jumps back to
     * the top, and a selection while already at the top starts an automatic pull refresh.
     */
    @Subscriber
    public void onEvent(TabSelectedEvent event) {
        if (event.position != 2) {
            return;
        }
        if (mRecyclerView.computeVerticalScrollOffset() > 0) {
            mRecyclerView.scrollToPosition(0);
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Tapping the title acts as a reselection of tab 2, so it scrolls up first and refreshes on a
     * second tap.
     */
    @OnClick(R.id.title_name)
    public void onClick(View v) {
        if (v.getId() == R.id.title_name) {
            onEvent(new TabSelectedEvent(2));
        }
    }
}
