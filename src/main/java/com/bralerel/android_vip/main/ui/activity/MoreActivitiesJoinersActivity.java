/*
 * Shows a paged list of the members who joined one activity, and lets the user follow or unfollow
 * each of them. The activity id comes from the launching intent's "extra_activity_id" extra.
 * initData wires the adapter and scroll listener, then asks CommunityPresenter for page 1. Replies
 * arrive later through handleMessage, keyed by msg.what: -999999 for a failed request, 1 for a
 * page of joiners and 6 for a follow result. The joiners list is shared by the adapter and those
 * handlers, and clickedPosition ties each follow reply back to the row that was tapped.
 */
package com.bralerel.android_vip.main.ui.activity;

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
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.JoinMbersBeanData;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.main.ui.adapter.FollowAdapter;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreActivitiesJoinersActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.recyclerView_notice_list)
    RecyclerView recyclerViewuserInfoBeanArrayList;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    private Intent intent;
    /**
     * Last page number the server reported. Requests always ask for page + 1, so 0 means the next
     * request fetches page 1.
     */
    private int page = 0;
    /**
     * Defaults to 10 and is replaced by the server's page size whenever the server reports a
     * non-zero one.
     */
    private int pageSize = 10;
    private JoinMbersBeanData joinersData = null;
    /**
     * The adapter is built on this same list instance, so it is only ever cleared and appended to,
     * never reassigned.
     */
    private List<JoinMbersBeanData.MberInfoBean> joiners = new ArrayList<>();
    private FollowAdapter joinersAdapter;
    private int activityId;
    /**
     * Index of the row last tapped. toggleFollow reads it to build its request, and the case 6
     * reply writes the result back to it.
     */
    private int clickedPosition;
    /**
     * Created the first time a follow is requested, shown before the request and dismissed when
     * the case 6 reply arrives.
     */
    private CenterLoadDialog loadDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_more_joiners_activities;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.event_other_go_title));
        intent = getIntent();
        if (intent != null) {
            // Falls back to 0 when the launching intent carries no activity id.
            activityId = intent.getIntExtra("extra_activity_id", 0);
        }

        initAdapter();
        addScrollListener();
        loadJoiners(false);

    }

    /**
     * 请求数据
     */
    private void loadJoiners(boolean isLoadMore) {
        // A refresh resets page so the request asks for page 1. The request array {activityId,
        // page + 1, isLoadMore} must keep this order, because handleMessage reads msg.objs[2] back
        // as the load-more flag.
        if (!isLoadMore) {
            page = 0;
        }
        ((CommunityPresenter) mPresenter).loadJoinMembers(Message.obtain(this, new Object[]{activityId, page + 1, isLoadMore}));
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        multiStateView.setOnRetryClickListener(this);
        ViewUtils.configRecyclerView(recyclerViewuserInfoBeanArrayList, new KrLayoutManager(this));

        joinersAdapter = new FollowAdapter(joiners);
        joinersAdapter.setLoadMoreView(new KrLoadMoreView());
        joinersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before toggleFollow runs, because toggleFollow reads the row from this
                // field.
                clickedPosition = position;
                // Only the rl_follow child view triggers a follow toggle; other child clicks just
                // update clickedPosition.
                if (view.getId() == R.id.rl_follow) {
                    toggleFollow();
                }
            }
        });

        joinersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                intent = new Intent(MoreActivitiesJoinersActivity.this, UserDetailActivity.class);
                // The detail screen receives the member id under "user_key".
                intent.putExtra("user_key", joiners.get(position).getMbrId());
                MoreActivitiesJoinersActivity.this.startActivity(intent);
            }
        });

        joinersAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes true so page is kept and the next page is appended instead of replacing
                // the list.
                loadJoiners(true);
            }
        });
        // Binding comes after all the listeners and the load-more view are set on the adapter.
        joinersAdapter.bindToRecyclerView(recyclerViewuserInfoBeanArrayList);
    }

    /**
     * 关注
     */
    private void toggleFollow() {
        // Taps that ViewUtils.isFastClick reports as too quick are dropped, so no second follow
        // request is sent.
        if (ViewUtils.isFastClick()) {
            return;
        }

        // When KrPermission.checkAll returns false, no dialog is shown and no request is sent.
        if (!KrPermission.checkAll(this, "TweetBase")){
            return;
        }

        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        // The request sends the member id and the wanted state, which is the opposite of the
        // current one. For example, followed == 1 sends 0 to unfollow, and any other value sends
        // 1.
        loadDialog.show();
        ((CommunityPresenter) mPresenter).followActivity(Message.obtain(this, new Object[]{joiners.get(clickedPosition).getMbrId(), joiners.get(clickedPosition).getFollowed() == 1 ? 0 : 1}));
    }

    private void addScrollListener() {
        recyclerViewuserInfoBeanArrayList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // divTabBar is null once the view binding has been unbound, so the callback must
                // not touch it then.
                if (divTabBar == null) {
                    return;
                }
                // The divider shows only after the list has scrolled away from the top; an offset
                // of 0 hides it.
                divTabBar.setVisibility(MoreActivitiesJoinersActivity.this.recyclerViewuserInfoBeanArrayList.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    @Override
    public void onRetryClick(View v) {
        // Retry always reloads from the first page.
        loadJoiners(false);
    }

    @Override
    public void offNetClick(View v) {
        // Switches to the loading state before the request, so the offline view does not stay up
        // while waiting.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadJoiners(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Request failure. Index 2 is the load-more flag that loadJoiners put into the
            // message.
            case -999999:
                boolean isLoadMorePage = (boolean) msg.objs[2];
                // When the first page fails, the whole screen shows the error state. When a later
                // page fails, the loaded rows stay and the adapter is told so the user can retry.
                if (!isLoadMorePage) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    joinersAdapter.loadMoreFail();
                }

                break;
            //具体业务逻辑
            case 1:
                joinersData = (JoinMbersBeanData) msg.obj;

                // A page size of 0 from the server falls back to 10; for example 20 stays 20 and 0
                // becomes 10.
                pageSize = joinersData.getPageSize() == 0 ? 10 : joinersData.getPageSize();
                // Adopting the server's page number means the next load-more request asks for that
                // page + 1.
                this.page = joinersData.getPage();

                boolean isLoadMore = (boolean) msg.objs[2];

                // An empty page shows the empty state on a refresh, but on load-more it only ends
                // paging.
                if (joinersData.getItems() == null || joinersData.getItems().size() == 0) {
                    if (!isLoadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        joinersAdapter.loadMoreEnd();
                    }

                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isLoadMore) {
                        // A refresh replaces the rows; load-more appends to them.
                        joiners.clear();
                    }
                    joiners.addAll(joinersData.getItems());
                    // A full page means more may follow. For example, with pageSize 10, a reply of
                    // 10 items keeps paging open.
                    if (joinersData.getItems().size() >= pageSize) {
                        joinersAdapter.loadMoreComplete();
                    } else {
                        // A short page ends paging. If the whole list is still smaller than one
                        // page (for example 4 rows with pageSize 10), the true variant is used;
                        // with 15 rows ending on a page of 5, the plain loadMoreEnd is used.
                        if (joiners.size() < pageSize) {
                            joinersAdapter.loadMoreEnd(true);
                        } else {
                            joinersAdapter.loadMoreEnd();
                        }

                    }
                }

                // Runs on every case 1 reply, including an empty one, so the adapter redraws from
                // the shared list.
                joinersAdapter.notifyDataSetChanged();

                break;
            case 6:
                // Closes the dialog that toggleFollow opened.
                loadDialog.dismiss();
                FollowResultBean data = (FollowResultBean) msg.obj;

                // Stores the followed state the server returned, instead of flipping the local
                // value.
                joiners.get(clickedPosition).setFollowed(data.getFollowed());
                // The toast text is chosen from the new state: 1 gives the follow-success text,
                // anything else gives the cancel-success text.
                ToastTools.showKrToast(WEApplication.getInstance(), joiners.get(clickedPosition).getFollowed() == 1 ? getString(R.string.attention_success) : getString(R.string.cancle_success), R.drawable.icon_kr_success);
                // Only the tapped row is redrawn.
                joinersAdapter.notifyItemChanged(clickedPosition);

                break;

        }
    }

    /**
     * Called through obtainPresenter. The result is what the casts to CommunityPresenter on
     * mPresenter rely on.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.obtain(this));
    }
}
