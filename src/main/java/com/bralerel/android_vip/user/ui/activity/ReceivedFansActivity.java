/*
 * Shows a paged list of FollowBean items from UserPresenter.getFollowerLog2 and lets each row
 * either toggle its follow state or open that author's UserDetailActivity. Requests go out through
 * requestFans and the follow click. Every reply comes back through handleMessage, which picks a
 * case by msg.what: -999999 for a failed load, 1 for a page and 6 for a follow result. The fields
 * fans, page, pageSize and hasMore are shared by the request side and the reply side. page must
 * hold the last page the server returned, so that the next load-more asks for the page after it.
 */
package com.bralerel.android_vip.user.ui.activity;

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
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.RefreshNotifaction;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.ui.adapter.FollowAdapter;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ReceivedFansActivity extends BaseActivity implements MultiStateView.OnRetryClickListener,MvpView{
    @BindView(R.id.my_rv_follower)
    LoadMoreRecyclerView myRvFollower;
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


    private CenterLoadDialog mLoadDialog;
    /**
     * Records whether the last page came back full. handleMessage sets it and passes it to the
     * adapter and the list, which then allow or stop further load-more.
     */
    private boolean hasMore = true;
    /**
     * Expected page length. It is replaced by the server's pageSize when that is nonzero, and a
     * page shorter than this ends paging.
     */
    private int pageSize = 15;
    /**
     * Last page number the server reported. 0 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    private int page = 0;
    /**
     * Backing list handed to FollowAdapter. It is changed in place, so the adapter sees each
     * change once it is notified.
     */
    private List<FollowBean.ItemsBean> fans = new ArrayList<>();
    private FollowAdapter fansAdapter;

    /**
     * Asks for page page + 1. A fresh load first resets page to 0, so it always fetches page 1; a
     * load-more after the server reported page 2 asks for page 3. The loadMore flag travels in the
     * message's objs, so handleMessage knows whether to clear the list.
     */
    private void requestFans(boolean loadMore){
        if (!loadMore) {
            page = 0;
        }
            ((UserPresenter) mPresenter).getFollowerLog2(Message.obtain(this, new Object[]{page + 1, loadMore}));
    }

    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(myRvFollower, new KrLayoutManager(this));
        fansAdapter = new FollowAdapter(fans);
        fansAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FollowBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int viewType, FollowBean.ItemsBean data, int position) {
                switch (view.getId()) {
                    case R.id.rl_follow:
                        // A follow toggle is sent only when the permission key check passes. A
                        // fast second tap is dropped, so each tap sends one toggle.
                        if (!KrPermission.checkKey(ReceivedFansActivity.this, "TweetBase"))
                            return;
                        if (ViewUtils.isFastDoubleClick())
                            return;

                        // toggle the follow state of this fan
                        ((UserPresenter) mPresenter).followTopic(Message.obtain(ReceivedFansActivity.this, new Object[]{data.getAuthorId(),
                                data.getFollowed()==1? 0 : 1}));


                        break;
                    // Tapping the row itself opens the author's detail page, passing the author's
                    // id, avatar and name as extras.
                    case R.id.rl_follow_item:
                            Intent intent = new Intent(ReceivedFansActivity.this, UserDetailActivity.class);
                            intent.putExtra("user_key", data.getAuthorId());
                            intent.putExtra("pic_url", data.getAvatar());
                            intent.putExtra("user_name",data.getAuthorName());
                            startActivity(intent);

                        break;
                }
            }
        });

        myRvFollower.setAdapter(fansAdapter);
        myRvFollower.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When nothing is listed, a load-more is sent as a fresh load instead: page
                // resets, and the reply clears the list rather than appending to it.
                requestFans(fans!=null && fans.size()>0 ? true : false);
            }
        });
    }

    private void setupScrollListener() {
        myRvFollower.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null)
                    return;
                // The divider under the title shows only once the list is scrolled away from its
                // top. divTabBar is checked first because the binding's unbind sets it to null.
                divTabBar.setVisibility(myRvFollower.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_fans;
    }

    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        requestFans(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.be_focused));

        multiStateView.setOnRetryClickListener(this);
        setupRecyclerView();
        setupScrollListener();
        // Without a network the screen goes straight to ERROR and no request is made. offNetClick
        // later shows LOADING and loads page 1.
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            requestFans(false);
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return buildPresenter();
    }

    public UserPresenter buildPresenter() {
        return new UserPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    public void handleMessage(Message msg) {

        // The loading dialog is dismissed for every reply, whatever its code.
        hideLoading();
        switch (msg.what) {
            case -999999:
                // A failed load blanks the screen only when nothing is listed. If rows are already
                // shown they stay, and a network-error toast appears instead.
                if (fans == null || fans.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    ToastTools.showKrToast(WEApplication.getInstance(),
                            WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;

            case 1:
                // Each page that arrives posts a RefreshNotifaction tagged "focus" on the default
                // EventBus.
                EventBus.getDefault().post(new RefreshNotifaction("focus"));
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                FollowBean fansInfos = (FollowBean)msg.obj;
                // A pageSize of 0 in the reply falls back to 15. page is taken from the reply, so
                // the next load-more follows on from it.
                pageSize = fansInfos.getPageSize() == 0 ? 15 : fansInfos.getPageSize();
                page = fansInfos.getPage();

                // objs[1] is the loadMore flag from requestFans: a fresh load replaces the list,
                // and a load-more appends to it.
                if (!((Boolean) msg.objs[1])) {
                    fans.clear();
                }

                // hasMore stays true only for a full page. With pageSize 15, a page of 15 items
                // keeps paging open, while a page of 9 items or an empty page closes it.
                if (fansInfos.getItems() == null || fansInfos.getItems().size() <= 0) {
                    hasMore = false;
                } else {
                    if (fansInfos.getItems().size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }

                    fans.addAll(fansInfos.getItems());
                }

                // EMPTY is shown only when the list is still empty after merging, so an empty
                // load-more page leaves the existing rows visible.
                if (fans.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
                // The adapter's footer and the list's load-more trigger both get the new hasMore
                // before the whole list is redrawn.
                fansAdapter.setNoMoreData(!hasMore);
                myRvFollower.notifyMoreFinish(hasMore);

                fansAdapter.notifyDataSetChanged();

                break;
            case 6:
                FollowResultBean followResultBean = (FollowResultBean) msg.obj;
                // The row of the author the request was sent for, wherever the last tap went.
                int row = FollowBean.findRow(fans, (Integer) msg.objs[0]);
                // An author who is no longer listed is ignored, and no toast is shown; this
                // happens, for example, after a fresh load has replaced the list.
                if (row < 0) break;

                // The row takes the followed value from the server's result, not the value the tap
                // asked for. The toast text is then chosen from that stored value: 1 gives the
                // follow-success text, and anything else gives the cancel text.
                fans.get(row).setFollowed(followResultBean.getFollowed());

                ToastTools.showKrToast(WEApplication.getInstance(), fans.get(row).getFollowed() == 1 ?
                                WEApplication.getInstance().getString(R.string.attention_success) : WEApplication.getInstance().getString(R.string.cancle_success),
                        R.drawable.icon_kr_success);

                // Only the replied row is rebound.
                fansAdapter.notifyItemChanged(row);

                break;

            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that. hideLoading checks for null
        // because a reply can arrive before any dialog exists.
        if (mLoadDialog == null) {
            mLoadDialog = new CenterLoadDialog(this);
        }
        mLoadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * The view binding attaches this handler to the back button through a debounced listener; it
     * closes the screen.
     */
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

    @Override
    public void onRetryClick(View view) {

    }
}
