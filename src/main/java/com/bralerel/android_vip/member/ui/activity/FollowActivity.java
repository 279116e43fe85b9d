/*
 * Shows a paged list of the accounts a given user follows, with follow/unfollow toggling and
 * navigation to each person's profile. initData sets the title, reads the user id from the intent,
 * wires the list, and requests the first page unless offline. Presenter results arrive in
 * handleMessage, which replaces or extends items and updates the row saved in position after a
 * follow toggle. A FollowEvent delivered to onEvent triggers a fresh first-page load.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.FollowEvent;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.FollowFansAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Reports to mPresenter through handleMessage, and to the state view's retry callbacks through
 * onRetryClick and offNetClick.
 */
public class FollowActivity extends BaseActivity<SquarePresenter> implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;

    @BindView(R.id.my_rv_follower)
    LoadMoreRecyclerView myRvFollower;

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * User whose followed accounts are listed; it stays 0 when there is no intent or no user_key
     * extra.
     */
    private int userId;

    private FollowFansAdapter adapter;
    /**
     * Starts true and is replaced after every page by the page-size rule in handleMessage.
     */
    private boolean hasMore = true;
    /**
     * Both the number of rows asked for and the cutoff: any shorter page ends paging.
     */
    private int pageSize = 15;
    /**
     * List contents; it is emptied on any non-load-more result, including the reload triggered by
     * onEvent.
     */
    private List<FollowBean.ItemsBean> items = new ArrayList<>();
    /**
     * Row index remembered from the last click so the follow result in handleMessage updates the
     * right row.
     */
    private int position;
    private CenterLoadDialog loadDialog;

    @Override
    public void initData(Bundle savedInstances) {
        titleName.setText(getString(R.string.person_funs));
        Intent intent = getIntent();
        if (intent!=null){
            userId = intent.getIntExtra("user_key",0);
        }
        multiStateView.setOnRetryClickListener(this);
        setupList();
        // Offline start shows the error state and sends nothing; offNetClick triggers the first
        // load.
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            loadFollowing(false, "");
        }

    }

    @Override
    public int initView(Bundle savedInstances) {
        // Uses the same layout resource as FansActivity, so every id bound for this screen must
        // exist there.
        return R.layout.activity_fans;
    }

    @Override
    public SquarePresenter obtainPresenter() {
        return createPresenter();
    }

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.create(this));
    }

    /**
     * 加载关注列表数据
     *
     * @param loadMore     是否加载更多
     * @param lastSequence 上次拉取的位置
     */
    private void loadFollowing(boolean loadMore, String lastSequence) {
        // The load-more flag travels with the request and comes back in the result's args, which
        // decides whether rows are cleared first.
        mPresenter.loadFollowing(Message.obtain(this, lastSequence, pageSize,userId, loadMore));
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        ViewUtils.setLayoutManager(myRvFollower, new KrLayoutManager(this));
        adapter = new FollowFansAdapter(items);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FollowBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int viewType, FollowBean.ItemsBean data, int position) {
                FollowActivity.this.position = position;
                switch (view.getId()) {
                    case R.id.rl_follow:
                        //  关注
                        if(!KrPermission.checkAll(FollowActivity.this,"TweetBase")){
                            return;
                        }
                        if (ViewUtils.isFastDoubleClick()) {
                            return;
                        }
                        // A followed value of 1 asks to unfollow (0), and anything else asks to
                        // follow (1).
                        int status = data.getFollowed() == 1 ? 0 : 1;
                        mPresenter.followTopic(Message.obtain(FollowActivity.this, data.getAuthorId(), status));
                        break;
                    case R.id.rl_follow_item:
                        //  跳转到个人主页
                        FollowActivity.this.position = position;
                        Intent intent = new Intent(FollowActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", data.getAuthorId());
                        intent.putExtra("pic_url",data.getAvatar());
                        intent.putExtra("user_name",data.getAuthorName());
                        startActivity(intent);
                        break;
                }

            }
        });
        myRvFollower.setAdapter(adapter);
        myRvFollower.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging continues from the last row's author id, for example "587"; an empty list
                // restarts from the first page.
                if (items != null && items.size() > 0) {
                    loadFollowing(true, items.get(items.size() - 1).getAuthorId() + "");
                } else {
                    loadFollowing(false, "");
                }
            }
        });
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_image) {
            finish();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Any result closes the loading dialog first.
        hideLoading();
        switch (message.what) {
            case 1:
                //  列表加载成功
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                FollowBean response = (FollowBean) message.obj;

                // Read as the loadMore flag that loadFollowing packed; false clears items before
                // the new rows are added.
                boolean isLoadMore = (boolean) message.args[3];
                if (!isLoadMore) {
                    items.clear();
                }
                if (response.getItems() != null && response.getItems().size() > 0) {
                    // A full page of 15 keeps paging on, while a page of 3 or an empty page ends
                    // it.
                    if (response.getItems().size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    items.addAll(response.getItems());
                } else {//  没有更多信息 加载到最末端
                    hasMore = false;
                }

                // The empty state appears only when nothing is left after merging, such as an
                // empty first page.
                if (items.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }

                adapter.setLoadDone(hasMore);
                myRvFollower.notifyMoreFinish(hasMore);
                adapter.notifyDataSetChanged();
                break;
            case 6:
                //  关注状态变更
                FollowResultBean followResultBean = (FollowResultBean) message.obj;
                // The returned followed value is stored on the remembered row and chooses the
                // success toast text.
                items.get(position).setFollowed(followResultBean.getFollowed());
                ToastTools.showKrToast(WEApplication.getInstance(), items.get(position).getFollowed() == 1 ? getString(R.string.attention_success) : getString(R.string.cancle_success), R.drawable.icon_kr_success);
                adapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     * Restarts from the first page on each FollowEvent, so the list is rebuilt from fresh data.
     */
    @Subscriber
    public void onEvent(FollowEvent event) {
        loadFollowing(false, "");
    }

    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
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
    public void onRetryClick(View view) {

    }

    /**
     * Reloads the first page; unlike FansActivity, the state view is not switched to loading
     * first.
     */
    @Override
    public void offNetClick(View view) {
        loadFollowing(false, "");
    }

}
