/*
 * Shows a paged list of the users followed by the member whose id arrives in the launch intent,
 * and lets each row be followed or unfollowed. initData reads the id, builds the adapter, then
 * asks CommunityPresenter for the first page. The presenter replies through handleMessage, whose
 * what code picks the branch: 1 for a page of users, 6 for a follow result, -999999 for a network
 * error. The users list is shared by the adapter and handleMessage, and clickedPosition ties a row
 * tap to the follow result that later arrives for it.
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
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.FollowUserBean;
import com.bralerel.android_vip.member.model.entity.TalkpointFollowListBean;
import com.bralerel.android_vip.member.ui.adapter.FollowUserAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  关注人列表界面
*/
public class FollowUserActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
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
     * Stays 0 when the launch intent lacks the KEY_ID extra.
     */
    private int memberId;
    private FollowUserAdapter adapter;
    private CenterLoadDialog loadDialog;
    /**
     * Last page number the server reported. loadData requests page + 1, so 0 means the next
     * request is for page 1.
     */
    private int page = 0;
    /**
     * Decides whether more pages may exist. Each response replaces it with its own page size, or
     * with 10 when the response reports 0.
     */
    private int pageSize = 10;
    private TalkpointFollowListBean followList = new TalkpointFollowListBean();
    private List<FollowUserBean> users = new ArrayList<>();
    /**
     * Row index of the latest tap. The follow result in handleMessage is applied to whatever row
     * this holds when the result arrives.
     */
    private int clickedPosition;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_follow_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.follow_person));
        // Holds the launching intent here. The item click handler later reuses the field for the
        // detail-screen intent, after memberId has already been read.
        intent = getIntent();
        if (intent != null) {
            memberId = intent.getIntExtra("KEY_ID",0);
        }
        initList();
        bindScrollListener();
        loadData(false);
    }

    /**
     * A refresh resets page to 0 so that page 1 is fetched. A load-more keeps the last page the
     * server reported, so after page 2 it asks for page 3. The flag goes out as args[0], which
     * handleMessage reads back to tell a refresh from a load-more.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 0;
        }
        ((CommunityPresenter) mPresenter).loadTalkpointFollowers(Message.obtain(this, new Object[] {isLoadMore, memberId,page + 1}));
    }

    private void initList() {
        multiStateView.setOnRetryClickListener(this);
        ViewUtils.setLayoutManager(mRecyclerView, new KrLayoutManager(this));
        // The adapter gets the same list that handleMessage clears and fills, so after each change
        // only a notify call is needed.
        adapter = new FollowUserAdapter(users);
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.rl_follow:
                        toggleFollow();
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // Opens the detail screen of the tapped user, passing that user's uid under
                // user_key.
                intent = new Intent(FollowUserActivity.this,UserDetailActivity.class);
                intent.putExtra("user_key",users.get(position).getUid());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(true);
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);
    }

    private void toggleFollow() {
        // Returns early on a rapid repeat tap or when the TweetBase permission check fails, so no
        // dialog is shown and no request is sent.
        if (ViewUtils.isFastClick()){
            return;
        }
        if (!KrPermission.checkAll(this, "TweetBase")){
            return;
        }
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        // The dialog is built once and reused, and it is dismissed when the follow result (what 6)
        // arrives. The request asks for the opposite of the row's current state: followed 1 sends
        // 0, and any other value sends 1.
        loadDialog.show();
        ((CommunityPresenter) mPresenter).followActivity(Message.obtain(this, new Object[]{users.get(clickedPosition).getUid(),users.get(clickedPosition).getFollowed() == 1 ? 0 : 1}));
    }

    private void bindScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                // The divider is shown only while the list is scrolled down from its top, meaning
                // the vertical offset is above 0. The null check above covers callbacks that
                // arrive after unbind has cleared the field.
                divTabBar.setVisibility(mRecyclerView.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
            }
        });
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

    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.create(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            case -999999:
                //网络错误的返回状态码
                boolean isLoadmore = (boolean) message.args[0];
                if (!isLoadmore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                }
                break;
            case -6:
            case -1:
                break;
            case 1:
                followList = (TalkpointFollowListBean) message.obj;
                // Example: a response with pageSize 0 keeps 10, and one with 20 uses 20.
                pageSize = (followList.getPageSize() == 0) ? 10 : followList.getPageSize();
                page = followList.getPage();
                boolean isLoadMore = (boolean) message.args[0];
                // An empty page means the list is empty on a refresh, or that no more pages exist
                // on a load-more.
                if (followList.getItems() == null || followList.getItems().size() == 0)
                {
                    if (!isLoadMore){
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }else {
                        adapter.loadMoreEnd();
                    }
                }else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isLoadMore) {
                        // A refresh replaces the rows, while a load-more appends to them.
                        users.clear();
                    }
                    users.addAll(followList.getItems());
                    // A full page, with at least pageSize items, leaves load-more open. Otherwise
                    // loading ends. With pageSize 10, a first page of 4 rows leaves users.size at
                    // 4, below 10, and calls loadMoreEnd(true). A load-more of 3 rows after 10
                    // leaves 13 and calls loadMoreEnd().
                    if (followList.getItems().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else if (users.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 6:
                loadDialog.dismiss();
                FollowResultBean bean = (FollowResultBean) message.obj;
                // Uses the follow state the server returned, not the one requested, to choose
                // between the success and cancel toasts, then redraws only that row.
                users.get(clickedPosition).setFollowed(bean.getFollowed());
                ToastTools.showKrToast(WEApplication.getInstance(), users.get(clickedPosition).getFollowed() == 1 ? WEApplication.getInstance().getString(R.string.attention_success) : WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                adapter.notifyItemChanged(clickedPosition);
                break;
        }
    }

    @Override
    public void onRetryClick(View view) {
        // Retry from the error state reloads page 1.
        loadData(false);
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
    public void offNetClick(View view) {
        // Unlike retry, this switches the view to its loading state before reloading page 1.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadData(false);
    }
}
