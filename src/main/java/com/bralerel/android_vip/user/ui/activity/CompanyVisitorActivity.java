/*
 * Shows a paged list of visitors for one team at a time, with the team chosen from a list passed
 * in the launch intent. initData builds both lists and sends the first request. requestVisitors
 * sends the team id, page and page size to the presenter. handleMessage takes every reply, stops
 * the spinners, and either replaces or appends to the visitors list that the visitor adapter and
 * the sticky headers both read. Tapping the title slides the team picker open or shut through
 * toggleTeamList, and picking a team changes teamId and reloads from the first page.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.decoration.StickyDecoration;
import com.bralerel.android_vip.common.widget.decoration.listener.GroupListener;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.ui.activity.VisitorDetailActivity;
import com.bralerel.android_vip.user.model.entity.AllVisitorListBean;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.VisitorListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.TeamSwitchAdapter;
import com.bralerel.android_vip.user.ui.adapter.VisitorAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyVisitorActivity extends BaseActivity<UserPresenter> implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.rv_sticky_visitor)
    RecyclerView rvStickyVisitor;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bottom_arrows)
    ImageView ivBottomArrows;
    @BindView(R.id.btn_center_title)
    RelativeLayout btnCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.iv_right_title)
    ImageView ivRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.switch_view_click)
    View switchViewClick;
    @BindView(R.id.rv_team_switch)
    RecyclerView rvTeamSwitch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private VisitorAdapter visitorAdapter;
    /**
     * Backing list shared by visitorAdapter, the sticky header lookup and the item click handler;
     * handleMessage is the only place it is cleared or filled.
     */
    private List<VisitorListBean.ItemsBean> visitors = new ArrayList<>();
    private CenterLoadDialog loadDialog;
    private RotateAnimation arrowRotation;
    private ObjectAnimator translateAnimator;
    private ObjectAnimator alphaAnimator;
    /**
     * Whether the team picker is open; every toggleTeamList call is passed this value after it has
     * been updated.
     */
    private boolean teamListExpanded;
    /**
     * Index of the checked team, so the next pick can uncheck it; starts at 0, the first team,
     * whose id initData loads.
     */
    private int selectedTeamIndex;
    private TeamSwitchAdapter teamAdapter;
    private List<EditTeamInfoBean> teams = new ArrayList<>();
    private int teamId;
    /**
     * Last page number the server reported; it stays 0 until a reply comes, so the first request
     * asks for page 1.
     */
    private int page = 0;
    /**
     * Replaced by each reply's page size, falling back to 10 when the reply gives 0.
     */
    private int pageSize = 10;

    /**
     * A refresh resets page to 0, so the request asks for page + 1, e.g. page 1; a load-more after
     * a reply that set page to 2 asks for page 3. The flag goes first in the array so
     * handleMessage can read it back from objs[0].
     */
    private void requestVisitors(boolean isLoadmore) {
        if (!isLoadmore) {
            page = 0;
        }

        mPresenter.requestCompanyVisitors(Message.obtain(this, new Object[]{isLoadmore, teamId, page + 1, pageSize}));
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#282624"));
        swipeRefresh.setOnRefreshListener(() -> {
            // Waits 500 ms before asking for page 1; the spinner is stopped in handleMessage.
            new Handler().postDelayed(() -> {
                requestVisitors(false);
            }, 500);
        });
    }

    /**
     * Slides the team picker down from above its own height while fading in, or back up while
     * fading out, and turns the arrow 180 degrees. Both running animators are cancelled first, so
     * a quick second tap builds fresh animators from their start values.
     */
    private void toggleTeamList(boolean isOpen) {
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        // Made visible first so the opening slide can be seen; when the height reads 0, each team
        // is taken as 50 dp, e.g. 4 teams give 200 dp.
        rvTeamSwitch.setVisibility(View.VISIBLE);
        int realHeight = rvTeamSwitch.getHeight();
        if (realHeight == 0) {
            realHeight = teams.size() * ViewUtils.dp2px(50F);
        }

        // The hidden position is one full height above the resting place, e.g. minus 200 dp in
        // pixels for 4 teams.
        int translation = -realHeight;
        if (isOpen) {//打开

            // The overlay shows only while the picker is open; tapping it closes the picker
            // through onClick.
            switchViewClick.setVisibility(View.VISIBLE);
            arrowRotation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            arrowRotation.setFillAfter(true);
            translateAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, translation, 0);
            alphaAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 0, 1);

        } else {//关闭
            switchViewClick.setVisibility(View.GONE);
            arrowRotation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            arrowRotation.setFillAfter(true);
            translateAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, 0, translation);
            alphaAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 1, 0);
            // Only the closing fade hides the picker at its end; the null check covers an end that
            // fires after unbind has cleared the field.
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (rvTeamSwitch != null) {
                        rvTeamSwitch.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // The arrow turns in 150 ms while slide and fade share 200 ms; fill-after keeps the arrow
        // at its final angle.
        arrowRotation.setDuration(150);
        ivBottomArrows.startAnimation(arrowRotation);
        translateAnimator.setDuration(200);
        alphaAnimator.setDuration(200);
        translateAnimator.start();
        alphaAnimator.start();
    }

    /**
     * Used after a team switch. It shows a blocking loading dialog, created once and reused, which
     * handleMessage dismisses. It then jumps back to the top if the list was scrolled and requests
     * page 1.
     */
    private void reloadVisitors() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();

        if (rvStickyVisitor.computeVerticalScrollOffset() > 0) {
            rvStickyVisitor.scrollToPosition(0);
        }

        requestVisitors(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_visitor;
    }

    /**
     * With no team list in the intent, or an empty one, the title is disabled, the arrow hidden
     * and the empty state shown; no adapter is built and no request is sent. Otherwise the first
     * team is loaded and titled as team name, a dot, then community name.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        if (getIntent() != null) {
            // Returns null when the extra is absent, which the check below handles.
            teams = getIntent().getParcelableArrayListExtra("team_list_key");
        }

        if (teams != null && teams.size() > 0) {
            btnCenterTitle.setEnabled(true);
            teamId = teams.get(0).getTeamId();
            tvTitleName.setText(teams.get(0).getTeamName() + " · " + teams.get(0).getCommunityName());

            ViewUtils.configRecyclerView(rvTeamSwitch, (new KrLayoutManager(this)));
            teamAdapter = new TeamSwitchAdapter(teams);
            teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    teamListExpanded = false;
                    toggleTeamList(teamListExpanded);
                    if (teams != null && teams.size() > 0) {
                        // The old index is unchecked before selectedTeamIndex moves to the new
                        // position; moving it earlier would leave two teams checked.
                        teams.get(selectedTeamIndex).setCheck(false);
                        teams.get(position).setCheck(true);

                        teamId = teams.get(position).getTeamId();
                        tvTitleName.setText(teams.get(position).getTeamName() + " · " + teams.get(position).getCommunityName());
                        reloadVisitors();

                        selectedTeamIndex = position;
                        teamAdapter.notifyDataSetChanged();
                    }
                }
            });
            teamAdapter.bindToRecyclerView(rvTeamSwitch);
            ViewGroup.LayoutParams layoutParams = rvTeamSwitch.getLayoutParams();
            // The picker is capped at 275 dp when there are more than 6 teams, e.g. 7 teams scroll
            // within 275 dp, while 6 or fewer wrap to their content.
            layoutParams.height = teams.size() > 6 ? ViewUtils.dp2px(275F) : ViewGroup.LayoutParams.WRAP_CONTENT;
            rvTeamSwitch.setLayoutParams(layoutParams);

            final KrLayoutManager layoutManager = new KrLayoutManager(this);
            //设置吸顶监听
            StickyDecoration decoration = StickyDecoration.Builder
                    .init(new GroupListener() {
                        // Each row's header text is its visitor's time string; positions past the
                        // end of visitors get null rather than an index error.
                        @Override
                        public String getGroupName(int position) {
                            //设置分组头部内容，key是position，value是分组名
                            return visitors.size() > position? visitors.get(position).getCtimeStr(): null;
                        }
                    })
                    .setGroupBackground(Color.parseColor("#F3F3F3"))
                    .setGroupHeight(DensityUtil.dip2px(this, 28))
                    .setGroupTextColor(Color.parseColor("#999999"))
                    .setGroupTextSize(DensityUtil.sp2px(this, 12))
                    .setTextSideMargin(DensityUtil.dip2px(this, 16))
                    .build();

            rvStickyVisitor.setLayoutManager(layoutManager);
            rvStickyVisitor.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(16F), ViewUtils.dp2px(8F), ViewUtils.dp2px(16F), ViewUtils.dp2px(8F), ViewUtils.dp2px(8f), 0));
            rvStickyVisitor.addItemDecoration(decoration);
            visitorAdapter = new VisitorAdapter(visitors);
            visitorAdapter.setLoadMoreView(new KrLoadMoreView());
            visitorAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    requestVisitors(true);
                }
            });
            visitorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(CompanyVisitorActivity.this, VisitorDetailActivity.class);
                    // Opens the detail screen with the tapped visitor's id; position indexes
                    // visitors directly.
                    intent.putExtra("extra_visitor_id",visitors.get(position).getId());
                    startActivity(intent);
                }
            });
            visitorAdapter.bindToRecyclerView(rvStickyVisitor);

            initSwipeRefresh();
            // Shows the refresh spinner for the first load; handleMessage turns it off.
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
            requestVisitors(false);
        } else {
            ivBottomArrows.setVisibility(View.GONE);
            btnCenterTitle.setEnabled(false);
            tvTitleName.setText(R.string.mine_team_visitor);
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }


    }

    public UserPresenter buildPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public UserPresenter obtainPresenter() {
        return buildPresenter();
    }

    /**
     * Back finishes; the title flips the picker open or shut; the overlay only closes it.
     */
    @OnClick({R.id.iv_back_image, R.id.btn_center_title, R.id.switch_view_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                return;
            case R.id.btn_center_title:
                teamListExpanded = !teamListExpanded;
                toggleTeamList(teamListExpanded);
                return;
            case R.id.switch_view_click:
                teamListExpanded = false;
                toggleTeamList(teamListExpanded);
                return;
        }
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void offNetClick(View v) {
        // Switches to the loading state and asks for page 1 again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);

        requestVisitors(false);
    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void hideLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * Every reply first stops both the dialog and the pull spinner, whatever its code. A what of 1
     * carries an AllVisitorListBean, -999999 ends in an error view or a toast, and -1 does
     * nothing.
     */
    @Override
    public void handleMessage(Message message) {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        switch (message.what) {
            case -999999:
                // A failed refresh replaces the list with the error view; a failed load-more keeps
                // the list, shows a network error toast and marks the load-more as failed.
                if (!(Boolean) message.objs[0]) {//刷新失败加载失败view
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    visitorAdapter.loadMoreFail();
                }
                break;
            case -1:
                break;
            case 1://获取访客
                AllVisitorListBean dataList = (AllVisitorListBean) message.obj;
                // Page and size come from the reply, so the next load-more asks for the page after
                // it; a size of 0 falls back to 10.
                pageSize = dataList.getPageSize() == 0 ? 10 : dataList.getPageSize();
                page = dataList.getPage();

                boolean loadmore = (boolean) message.objs[0];

                // An empty page on refresh shows the empty view; on load-more it ends loading.
                if (dataList.getItems() == null || dataList.getItems().size() == 0) {
                    if (!loadmore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        visitorAdapter.loadMoreEnd();
                    }
                    visitorAdapter.notifyDataSetChanged();
                    return;
                }

                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                if (!loadmore) {
                    visitors.clear();
                }
                visitors.addAll(dataList.getCompanyVisitorData());

                // A full page, e.g. 10 of 10, leaves load-more on. A short page when the whole
                // list is under one page, e.g. 4 visitors in total, calls loadMoreEnd(true). A
                // short page after earlier ones, e.g. 4 more making 14, calls plain loadMoreEnd().
                if (dataList.getCompanyVisitorData().size() >= pageSize) {
                    visitorAdapter.loadMoreComplete();
                } else if (visitors.size() < pageSize) {
                    visitorAdapter.loadMoreEnd(true);
                } else {
                    visitorAdapter.loadMoreEnd();
                }

                visitorAdapter.notifyDataSetChanged();
                break;
        }
    }
}
