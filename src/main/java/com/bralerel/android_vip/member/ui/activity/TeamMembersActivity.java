/*
 * Shows a paged list of a team's members and lets the user follow or unfollow a member or open a
 * member's profile. initData reads the team id from the intent, sets up the adapter and scroll
 * listener, and requests the first page. SquarePresenter answers through handleMessage, where what
 * 1 carries a page of members, 2 a follow result and -999999 a failure. The members list is handed
 * to the adapter and changed in place before each notify call. clickedPosition links a tapped row
 * to the follow reply that arrives later.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.TeamMbersBeanData;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.TeamMemberAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamMembersActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.recyclerView_team_members_list)
    RecyclerView recyclerViewTeamMembersList;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    /**
     * Read from the extra "extra_team_member_id"; it stays 0 when the activity has no intent or
     * the extra is absent.
     */
    private int teamMemberId;
    private TeamMemberAdapter adapter;
    /**
     * Last page number reported by the server; a request asks for pageNumber + 1. A refresh resets
     * it to 0 and so asks for page 1, and a reply of page 1 makes the next load-more ask for page
     * 2.
     */
    private int pageNumber = 0;
    /**
     * Starts at 10 and is replaced by the server's page size, falling back to 10 when the server
     * reports 0.
     */
    private int pageSize = 10;
    private TeamMbersBeanData data = null;
    private Intent intent;
    private int clickedPosition;
    private List<TeamMbersBeanData.TeamMberInfoBean> members = new ArrayList<>();
    private CenterLoadDialog loadDialog;

  /**
   * The request carries the team id, the page to fetch and the loadMore flag; handleMessage reads
   * objs[2] from the reply to tell a refresh from a load-more.
   */
  private void loadMembers(boolean loadMore) {
    if (!loadMore) {
      pageNumber = 0;
    }
    ((SquarePresenter) mPresenter).loadTeamMembers(Message.obtain(this, new Object[]{teamMemberId, pageNumber + 1, loadMore}));
  }

  private void setupRecyclerView() {
        multiStateView.setOnRetryClickListener(this);
        ViewUtils.configRecyclerView(recyclerViewTeamMembersList, new KrLayoutManager(this));
        adapter = new TeamMemberAdapter(members);
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before following so the follow reply updates this same row.
                clickedPosition = position;
                if (view.getId() == R.id.rl_follow) {
                    followMember();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose isShowInfo is true open the profile; the uid is passed as
                // "user_key".
                if (members.get(position).isShowInfo()) {
                    clickedPosition = position;
                    intent = new Intent(TeamMembersActivity.this, UserDetailActivity.class);
                    intent.putExtra("user_key", members.get(position).getUid());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMembers(true);
            }
        });
        adapter.bindToRecyclerView(recyclerViewTeamMembersList);
    }

    /**
     * Returns without a request on a fast repeat tap or a failed permission check. The dialog is
     * created once, reused, and dismissed when the follow reply arrives.
     */
    private void followMember() {
        if (ViewUtils.isFastClick()) return;
        if (!KrPermission.checkAll(this, "TweetBase")) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        ((SquarePresenter) mPresenter).followTeamMember(Message.obtain(this, new Object[]{members.get(clickedPosition).getUid(), members.get(clickedPosition).getFollowed() == 1 ? 0 : 1}));
    }

  /**
   * Shows the divider only while the list is scrolled away from its top (vertical offset above 0).
   * The null check covers callbacks that arrive after the views are released.
   */
  private void setupScrollListener() {
        recyclerViewTeamMembersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                int scrollYDistance = recyclerViewTeamMembersList.computeVerticalScrollOffset();
                if (scrollYDistance > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtain(this));
    }

    @Override
    public void initData(Bundle bundle) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.mine_team_member));
        intent = getIntent();
        if (null != intent) {
            teamMemberId = intent.getIntExtra("extra_team_member_id", 0);
        }
        setupRecyclerView();
        setupScrollListener();
        loadMembers(false);
    }

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_team_members;
    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles presenter replies for both paging and following; a full page keeps load-more open,
     * and a short page ends it.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                data = (TeamMbersBeanData) message.obj;
                // The page number from the reply becomes the base for the next load-more request.
                pageSize = data.getPageSize() == 0 ? 10 : data.getPageSize();
                pageNumber = data.getPage();
                boolean loadmore = (boolean) message.objs[2];
                // An empty reply shows the empty state on a refresh; during load-more it only ends
                // paging, so the rows already shown stay.
                if (data.getItems() == null || data.getItems().size() == 0) {
                    if (!loadmore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!loadmore) {
                        members.clear();
                    }
                    members.addAll(data.getItems());
                    // With pageSize 10: a page of 10 leaves more to load; a first page of 4 gives
                    // a total of 4, under one page, so paging ends with the end footer hidden; a
                    // page of 3 after 10 gives a total of 13, so paging ends with the footer
                    // shown.
                    if (data.getItems().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else if (members.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // followMember creates and shows this dialog before any follow request is sent.
                loadDialog.dismiss();
                FollowResultBean resultBean = (FollowResultBean) message.obj;
                // The row takes the followed value returned by the server, not the value that was
                // requested.
                members.get(clickedPosition).setFollowed(resultBean.getFollowed());
                ToastTools.showKrToast(WEApplication.getInstance(), members.get(clickedPosition).getFollowed() == 1 ? WEApplication.getInstance().getString(R.string.attention_success) : WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                adapter.notifyItemChanged(clickedPosition);
                break;
            case -999999:
                // Refresh failures replace the list with the error state; load-more failures keep
                // the rows, show a toast and mark load-more failed so the adapter can retry.
                boolean failedLoadMore = (boolean) message.objs[2];
                if (!failedLoadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Switches to the loading state, then reloads from page 1.
     */
    @Override
    public void offNetClick(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadMembers(false);
    }

    @Override
    public void onRetryClick(View view) {
        // Reloads from page 1 and leaves the view state as it is until the reply arrives.
        loadMembers(false);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // A new SquarePresenter is built on each call.
        return createPresenter();
    }
}
