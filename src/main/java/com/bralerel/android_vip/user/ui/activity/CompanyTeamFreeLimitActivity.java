/*
 * Shows a paged list of free-limit records for one team picked from a team list passed in the
 * intent, grouped under sticky headers by their useful time, with a drop-down panel for switching
 * teams. initData reads the team list, sets up the switcher and the list adapter, and sends the
 * first request through loadPage. The presenter answers in handleMessage, which fills
 * freeLimitList and tells the adapter whether more pages may follow. page, pageSize and teamId are
 * shared by the request side and the response side, and each response overwrites page and
 * pageSize. toggleTeamSwitch animates the drop-down open or closed according to switchExpanded.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.decoration.StickyDecoration;
import com.bralerel.android_vip.common.widget.decoration.listener.GroupListener;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.FreeLimitBean;
import com.bralerel.android_vip.user.model.entity.FreeLimitListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.FreeLimitAdapter;
import com.bralerel.android_vip.user.ui.adapter.TeamSwitchAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyTeamFreeLimitActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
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

    /**
     * Backing list shared by listAdapter and the sticky group listener; it is emptied only when a
     * first-page response arrives.
     */
    private List<FreeLimitBean> freeLimitList = new ArrayList<>();
    private FreeLimitAdapter listAdapter;
    /**
     * Last page number the server reported; loadPage asks for page + 1, so 0 makes the next
     * request ask for page 1.
     */
    private int page = 0;
    /**
     * Starts at 5 and is replaced by the server's page size unless the server sends 0.
     */
    private int pageSize = 5;
    /**
     * Sent with every request; set from the first team on start and from the tapped team on a
     * switch.
     */
    private int teamId;
    private List<EditTeamInfoBean> teamList = new ArrayList<>();
    private TeamSwitchAdapter teamSwitchAdapter;
    private CenterLoadDialog loadDialog;
    /**
     * Whether the drop-down is open; the title button flips it, while the overlay and a team tap
     * force it to false.
     */
    private boolean switchExpanded;
    /**
     * Index of the checked team, used to uncheck it before checking the new one; starts at 0,
     * matching the first team shown on start.
     */
    private int selectedIndex;
    private RotateAnimation arrowAnimation;
    private ObjectAnimator slideAnimator;
    private ObjectAnimator fadeAnimator;

    /**
     * The flag means "append the next page". When it is false, page is reset so that page 1 is
     * requested. The flag travels in objs[0] so handleMessage can choose between replacing and
     * appending. For example, after a response with page 2, a load-more request asks for page 3.
     */
    private void loadPage(boolean pulltoRefresh) {
        if (!pulltoRefresh) {
            page = 0;
        }
        ((UserPresenter) mPresenter).getFreeLimitList2(Message.obtain(this, new Object[]{pulltoRefresh, teamId, page + 1, pageSize}));
    }

    /**
     * Used after a team switch. The dialog is created once and reused, and handleMessage dismisses
     * it when the response or a network failure arrives.
     */
    private void refresh() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        if (rvStickyVisitor.computeVerticalScrollOffset() > 0) {
            rvStickyVisitor.scrollToPosition(0);
        }
        loadPage(false);
    }


    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_free_limit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        multiStateView.setOnRetryClickListener(this);
        // The extra may be absent, leaving teamList null; the check below treats that like an
        // empty list.
        if (getIntent() != null) {
            teamList = getIntent().getParcelableArrayListExtra("team_list_key");
        }
        if (teamList != null && teamList.size() > 0) {
            btnCenterTitle.setEnabled(true);
            // The first team is the one selected on start, matching selectedIndex = 0.
            teamId = teamList.get(0).getTeamId();
            tvTitleName.setText(teamList.get(0).getTeamName() + " · " + teamList.get(0).getCommunityName());
            ViewUtils.configRecyclerView(rvTeamSwitch, new KrLayoutManager(CompanyTeamFreeLimitActivity.this));
            teamSwitchAdapter = new TeamSwitchAdapter(teamList);
            teamSwitchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switchExpanded = false;
                    toggleTeamSwitch(false);
                    if (teamList != null && teamList.size() > 0) {
                        // Unchecks the previous team and checks the tapped one, then reloads the
                        // list for the new teamId.
                        teamList.get(selectedIndex).setCheck(false);
                        teamList.get(position).setCheck(true);
                        teamId = teamList.get(position).getTeamId();
                        tvTitleName.setText(teamList.get(position).getTeamName() + " · " + teamList.get(position).getCommunityName());
                        refresh();
                        selectedIndex = position;
                        teamSwitchAdapter.notifyDataSetChanged();
                    }
                }
            });
            teamSwitchAdapter.bindToRecyclerView(rvTeamSwitch);
            ViewGroup.LayoutParams layoutParams = rvTeamSwitch.getLayoutParams();
            // With more than 6 teams the panel is capped at 275dp so it scrolls; otherwise it
            // wraps its content.
            layoutParams.height = teamList.size() > 6 ? ViewUtils.dip2px(275f) : ViewGroup.LayoutParams.WRAP_CONTENT;
            rvTeamSwitch.setLayoutParams(layoutParams);
            KrLayoutManager krLayoutManager = new KrLayoutManager(this);
            // The decoration treats neighbouring rows with the same useful time as one group under
            // one header; positions past the list, such as the load-more footer, return null.
            GroupListener groupListener = new GroupListener() {
                @Override
                public String getGroupName(int position) {
                    //获取组名，用于判断是否是同一组
                    if (freeLimitList.size() > position) {
                        return freeLimitList.get(position).getUsefulTime();
                    } else {
                        return null;
                    }
                }
            };

            StickyDecoration decoration = StickyDecoration.Builder
                    .init(groupListener)
                    .setGroupBackground(Color.parseColor("#f6f6f6"))
                    .setGroupHeight(DensityUtil.dip2px(this, 36))
                    .setGroupTextColor(Color.parseColor("#999999"))
                    .setGroupTextSize(DensityUtil.sp2px(this, 14))
                    .setTextSideMargin(DensityUtil.dip2px(this, 16))
                    .build();
            rvStickyVisitor.setLayoutManager(krLayoutManager);
            rvStickyVisitor.addItemDecoration(decoration);

            listAdapter = new FreeLimitAdapter(freeLimitList);
            listAdapter.setLoadMoreView(new KrLoadMoreView());
            // Reaching the bottom appends the next page rather than reloading.
            listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadPage(true);
                }
            });
            listAdapter.bindToRecyclerView(rvStickyVisitor);
            loadPage(false);
        } else {
            // With no teams nothing is requested; the switcher is disabled and the empty state is
            // shown.
            ivBottomArrows.setVisibility(View.GONE);
            btnCenterTitle.setEnabled(false);
            tvTitleName.setText(R.string.mine_team_limit);
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @OnClick({R.id.iv_back_image, R.id.switch_view_click, R.id.btn_center_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.switch_view_click:
                switchExpanded = false;
                toggleTeamSwitch(switchExpanded);
                break;
            case R.id.btn_center_title:
                switchExpanded = !switchExpanded;
                toggleTeamSwitch(switchExpanded);
                break;
        }
    }

    /**
     * Cancelling the running animators first lets a quick second tap start from a clean state.
     * Cancelling a closing fade still fires its onAnimationEnd, which hides the panel, so VISIBLE
     * has to be set after the cancels.
     */
    private void toggleTeamSwitch(boolean needExpanded) {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        rvTeamSwitch.setVisibility(View.VISIBLE);
        // Height is 0 before the first layout, so it is estimated at 50dp per team; for example, 4
        // teams give the pixel value of 200dp.
        int viewHeight = rvTeamSwitch.getHeight();
        if (viewHeight == 0) {
            viewHeight = teamList.size() * ViewUtils.dip2px(50f);
        }
        if (needExpanded) {
            // The overlay is shown only while the panel is open so that a tap outside closes it.
            switchViewClick.setVisibility(View.VISIBLE);
            // Rotates the arrow about its centre; setFillAfter keeps the final angle once the
            // rotation ends.
            arrowAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnimation.setFillAfter(true);
            slideAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, -viewHeight, 0);
            fadeAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 0, 1);
        } else {
            switchViewClick.setVisibility(View.GONE);
            arrowAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnimation.setFillAfter(true);
            slideAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, 0, -viewHeight);
            fadeAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 1, 0);
            // The panel is hidden only after the fade finishes, so it stays visible while it
            // slides up.
            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The views may already be unbound if the activity has closed during the
                    // animation.
                    if (rvTeamSwitch != null) rvTeamSwitch.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // The arrow turns in 150ms while the slide and fade run together for 200ms.
        arrowAnimation.setDuration(150);
        ivBottomArrows.startAnimation(arrowAnimation);
        slideAnimator.setDuration(200);
        fadeAnimator.setDuration(200);
        slideAnimator.start();
        fadeAnimator.start();
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void offNetClick(View view) {
        // Retrying after a network failure reloads from page 1 under the loading state.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadPage(false);
    }

    @Override
    public void handleMessage(Message message) {
        // objs[0] carries the append flag set by loadPage, so both branches can tell a first load
        // from a load-more.
        switch (message.what) {
            // request failed because of the network
            case -999999:
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // A failed first load shows the error view, while a failed append shows a toast
                // and lets the footer report the failure.
                if (!(boolean) message.objs[0]) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    listAdapter.loadMoreFail();
                }
                break;
            // a page of free limit data arrived
            case 1:
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                FreeLimitListBean freeLimitListBean = (FreeLimitListBean) message.obj;
                // A page size of 0 from the server falls back to 5.
                pageSize = freeLimitListBean.getPageSize() == 0 ? 5 : freeLimitListBean.getPageSize();
                page = freeLimitListBean.getPage();
                boolean pulltoRefresh = (boolean) message.objs[0];
                // An empty first page shows the empty view, while an empty appended page just ends
                // loading more.
                if (freeLimitListBean.getItems() == null || freeLimitListBean.getItems().size() == 0) {
                    if (!pulltoRefresh) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        listAdapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!pulltoRefresh) {
                        // A first page replaces the old rows, for example after a team switch.
                        freeLimitList.clear();
                    }
                    freeLimitList.addAll(freeLimitListBean.getFreeLimitData());
                    // A full page means more may follow. For a short page with pageSize 5: 3 rows
                    // in total gives loadMoreEnd(true), while 5 earlier rows plus 2 new ones (7 in
                    // total) gives plain loadMoreEnd().
                    if (freeLimitListBean.getFreeLimitData().size() >= pageSize) {
                        listAdapter.loadMoreComplete();
                    } else if (freeLimitList.size() < pageSize) {
                        listAdapter.loadMoreEnd(true);
                    } else {
                        listAdapter.loadMoreEnd();
                    }
                }
                // Runs for both the empty and the filled case so the adapter redraws.
                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called by the presenter around requests to switch the state view.
     */
    @Override
    public void showLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void hideLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }
}
