/*
 * Shows a paged list of room reservations for one team picked from a team list passed in the
 * launching intent, with a drop-down panel for switching teams. initData reads the teams, selects
 * the first, wires both lists and starts the first load. loadReservations sends a Message with the
 * page request to UserPresenter, and the reply comes back through handleMessage, which fills the
 * shared reservations list that ReserveListAdapter displays. pageIndex, hasMore and teamId are
 * shared by the loading, paging and team-switch paths. Each reload discards stale pages and
 * answers for teams that are no longer selected.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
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

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.Reservation;
import com.bralerel.android_vip.user.model.entity.UserEventReservation;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.ReserveListAdapter;
import com.bralerel.android_vip.user.ui.adapter.TeamSwitchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class CompanyReservationActivity extends BaseActivity implements View.OnClickListener, MultiStateView.OnRetryClickListener, MvpView {

    private Intent intent;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView mRecyclerView;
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
     * One-based page number sent to the presenter. A load-more raises it before the request, a
     * fresh load resets it to 1, and the -999999 branch of handleMessage lowers it again.
     */
    private int pageIndex = 1;
    private ReserveListAdapter reservationAdapter;
    /**
     * Backing list handed to ReserveListAdapter. handleMessage changes it in place and then
     * notifies the adapter, so it must not be replaced with a new list.
     */
    private List<Reservation.ItemsBean> reservations = new ArrayList<>();
    /**
     * Set from the size of the last page received and passed to the RecyclerView to decide whether
     * more can load.
     */
    private boolean hasMore = true;
    /**
     * A page holding fewer than this many items ends paging, so it must match the size the
     * presenter is asked for.
     */
    private int pageSize = 15;
    private List<EditTeamInfoBean> teams = new ArrayList<>();
    private TeamSwitchAdapter teamSwitchAdapter;
    private boolean teamSwitchOpen;
    /**
     * Team whose reservations are shown; handleMessage drops replies whose args[1] differs from
     * it.
     */
    private int teamId;
    private RotateAnimation arrowAnimation;
    private ObjectAnimator translateAnimator;
    private ObjectAnimator alphaAnimator;
    /**
     * Position whose check flag gets cleared when another team is picked from the panel.
     */
    private int selectedTeamIndex;
    /**
     * Created on the first team switch; every presenter reply dismisses it.
     */
    private CenterLoadDialog loadDialog;


    @Override
    public void offNetClick(View btnNetReload) {
        // Retry starts a fresh load from page 1 for the current team.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadReservations(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_reservation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        if (getIntent() != null) {
            // getParcelableArrayListExtra returns null when the extra is absent; the check below
            // covers that.
            teams = getIntent().getParcelableArrayListExtra("team_list_key");
        }
        if (teams != null && teams.size() > 0) {
            btnCenterTitle.setEnabled(true);
            teamId = teams.get(0).getTeamId();
            // The title reads as team name, a middle dot, then community name.
            tvTitleName.setText(teams.get(0).getTeamName() + " · " + teams.get(0).getCommunityName());
            ViewUtils.setLayoutManager(rvTeamSwitch, new KrLayoutManager(this));
            teamSwitchAdapter = new TeamSwitchAdapter(teams);
            teamSwitchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The flag is cleared and the panel closed before the new team is applied, so
                    // the panel animates out while the reload starts.
                    teamSwitchOpen = false;
                    toggleTeamSwitch(false);
                    if (teams != null && teams.size() > 0) {
                        // Clears the old check through selectedTeamIndex, which only gets updated
                        // after the reload call below.
                        teams.get(selectedTeamIndex).setCheck(false);
                        teams.get(position).setCheck(true);
                        teamId = teams.get(position).getTeamId();
                        tvTitleName.setText(teams.get(position).getTeamName() + " · "
                                + teams.get(position).getCommunityName());
                        reloadForTeam();
                        selectedTeamIndex = position;
                        teamSwitchAdapter.notifyDataSetChanged();
                    }
                }
            });
            teamSwitchAdapter.bindToRecyclerView(rvTeamSwitch);
            ViewGroup.LayoutParams params = rvTeamSwitch.getLayoutParams();
            // With more than 6 teams the panel is fixed at 275dp and scrolls; for example, 7 teams
            // give 275dp, while 6 teams wrap their content.
            params.height = teams.size() > 6 ? ViewUtils.dpToPx(275) : ViewGroup.LayoutParams.WRAP_CONTENT;
            rvTeamSwitch.setLayoutParams(params);
            // The reservation list is only set up in this branch, so reservationAdapter stays null
            // when no teams were passed, which onEvent relies on.
            setupReservationList();
            setupTabBarScrollListener();
            loadReservations(false);
        } else {
            //不添加团队时的界面
            ivBottomArrows.setVisibility(View.GONE);
            // With no teams the switcher is disabled, its arrow is hidden and no request is made,
            // so the screen stays in the empty state.
            btnCenterTitle.setEnabled(false);
            tvTitleName.setText(R.string.room_reserve);
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    /**
     * 加载预约信息列表
     *
     * @param isLoadMore 是否是加载更多
     */
    private void loadReservations(boolean isLoadMore) {
        // handleMessage reads args[0] as the load-more flag and args[1] as the team id, so the
        // array order below must be kept.
        if (!isLoadMore) {
            // a fresh load always starts from the first page
            pageIndex = 1;
        }
        ((UserPresenter) mPresenter).getReservationList2(Message.obtain(this, new Object[]{isLoadMore, teamId, pageIndex, pageSize}));
    }

    /**
     * 预约信息列表的RecyclerView
     */
    private void setupReservationList() {
        ViewUtils.setLayoutManager(mRecyclerView, new KrLayoutManager(this));
        reservationAdapter = new ReserveListAdapter(reservations);
        reservationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                intent = new Intent(CompanyReservationActivity.this, ReservationDetailsActivity.class);
                // position indexes the shared reservations list directly, and each item's id and
                // photo URL go to the detail screen.
                intent.putExtra("EXTRA_RESEVATION_ID", reservations.get(position).getId());
                intent.putExtra("photourl", reservations.get(position).getPhotoUrl());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(reservationAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so it asks for the next page; a failed load-more
                // lowers it back.
                pageIndex++;
                loadReservations(true);
            }
        });
    }

    @OnClick({R.id.btn_center_title, R.id.iv_back_image, R.id.switch_view_click})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_center_title:
                // The title toggles the panel, while the switch_view_click overlay only ever
                // closes it.
                toggleTeamSwitch(!teamSwitchOpen);
                break;
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.switch_view_click:
                toggleTeamSwitch(false);
                break;
        }
    }

    /**
     * 切换团队
     */
    private void toggleTeamSwitch(boolean teamSwitchOpen) {
        this.teamSwitchOpen = teamSwitchOpen;
        // Animator.cancel also fires onAnimationEnd, so cancelling a running close sets the panel
        // GONE; setVisibility(VISIBLE) must therefore come after both cancels.
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        rvTeamSwitch.setVisibility(View.VISIBLE);
        int height = rvTeamSwitch.getHeight();
        // Height is 0 before the panel has ever been laid out, so it is estimated at 50dp per
        // team; for example, 4 teams give 200dp.
        if (height == 0) {
            height = teams.size() * ViewUtils.dpToPx(50);
        }
        if (teamSwitchOpen) {
            switchViewClick.setVisibility(View.VISIBLE);
            arrowAnimation = new RotateAnimation(0, -180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnimation.setFillAfter(true);
            // Opening slides the panel down from one panel height above its resting place while
            // fading it in.
            translateAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, -height, 0);
            alphaAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 0, 1);
        } else {
            switchViewClick.setVisibility(View.GONE);
            arrowAnimation = new RotateAnimation(-180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnimation.setFillAfter(true);
            translateAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, 0, -height);
            alphaAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 1, 0);
            // Only the closing fade hides the panel when it ends; the opening animators get no
            // listener, so the panel stays visible.
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The field is null once the view binding's unbind has run, which can happen
                    // before a fade finishes.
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
        // The arrow turns in 150ms while the panel moves and fades over 200ms.
        arrowAnimation.setDuration(150);
        ivBottomArrows.startAnimation(arrowAnimation);
        translateAnimator.setDuration(200);
        alphaAnimator.setDuration(200);
        translateAnimator.start();
        alphaAnimator.start();
    }

    /**
     * 切换团队后重新加载
     */
    private void reloadForTeam() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(CompanyReservationActivity.this);
        }
        loadDialog.show();
        // Jumps back to the top only if the list has been scrolled, so the new team's first page
        // starts at the top.
        if (mRecyclerView.computeVerticalScrollOffset() > 0) {
            //如果列表已有滚动，则重新加载前重置为初始位置
            mRecyclerView.scrollToPosition(0);
        }
        // A fresh load resets pageIndex to 1 and its reply clears the old team's items.
        loadReservations(false);
    }

    /**
     * 滚动时顶部TabBar的下边线变化
     */
    private void setupTabBarScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                // The divider under the tab bar shows only while the list is scrolled away from
                // its top.
                if (mRecyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Event-bus callback that refreshes the list from page 1 when a reservation event is posted.
     */
    @Subscriber
    public void onEvent(UserEventReservation event) {
        // Without a team list the reservation list was never set up, so there is nothing to reload.
        if (reservationAdapter == null) {
            return;
        }
        loadReservations(false);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the list's views before the base class tears down the activity.
        BaseRecyclerAdapter.unbindViews(mRecyclerView);
        super.onDestroy();
    }


    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.getAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every reply dismisses the team-switch dialog, including replies that are later dropped
        // as stale.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        switch (msg.what) {
            // Undoes the page raise; a load-more over items already on screen just ends the
            // load-more with the previous hasMore, and anything else shows the error view.
            case -999999:
                pageIndex--;
                if ((Boolean) msg.args[0] && !reservations.isEmpty()) {
                    mRecyclerView.notifyMoreFinish(hasMore);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case 0:

                Reservation reservation = (Reservation) msg.obj;
                // A reply for a team that is no longer selected is dropped.
                if ((Integer) msg.args[1] != teamId) {
                    break;
                }

                // A short page ends paging; for example, 15 items keep hasMore true so scrolling
                // asks for the next page, while 12 set it false. A null page or null items leave
                // hasMore true.
                if (reservation != null && reservation.getItems() != null && reservation.getItems().size() < pageSize) {

                    hasMore = false;
                } else {
                    hasMore = true;
                }
                reservationAdapter.setShowLoading(hasMore);
                mRecyclerView.notifyMoreFinish(hasMore);

                // A fresh load empties the list only after the reply has been checked, so the old
                // items stay visible until the new page arrives.
                if (!(Boolean) msg.args[0]) {
                    reservations.clear();
                }
                if (reservation != null && reservation.getItems() != null && reservation.getItems().size() > 0) {

                    reservations.addAll(reservation.getItems());
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    reservationAdapter.notifyDataSetChanged();
                } else {
                    // An empty or null page shows the empty state when no items remain. A fresh
                    // load has already cleared the old items at this point.
                    reservationAdapter.notifyDataSetChanged();
                    if (reservations.isEmpty()) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loading is shown through multiStateView and loadDialog, so this callback and hideLoading do
     * nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Retry reloads are handled in offNetClick, and this callback does nothing.
     */
    @Override
    public void onRetryClick(View v) {

    }
}
