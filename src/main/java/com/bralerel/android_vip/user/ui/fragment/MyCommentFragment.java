/*
 * Shows a paged list of reply items loaded through UserPresenter, with pull-to-refresh, load-more,
 * a navigation target for each row and deletion of a row. Requests leave through loadReplies and
 * showDeleteDialog as Message objects that carry their arguments. Every answer comes back to
 * handleMessage, which switches on message.what: 1 for a page, 2 for a deletion and 1000 for a
 * failed request. The replies list is shared with the adapter, so it is edited in place and the
 * adapter is then notified. currentPosition is set on each row click and later read both to build
 * the delete request and to remove the row once the deletion answer arrives.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;
import com.bralerel.android_vip.user.model.entity.MyReplyListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.bralerel.android_vip.user.ui.adapter.MyCommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment extends BaseFragment implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    private MyCommentAdapter replyAdapter;
    private TextView headerTextView;
    private SpinKitView loadingView;
    private DynamicMoreDialog deleteDialog;
    /**
     * Index of the last clicked row. The delete request and the removal in handleMessage both read
     * it, so it has to keep pointing at the same row until the deletion answer arrives.
     */
    private int currentPosition;
    /**
     * A page holding fewer than this many items is taken as the last page.
     */
    private int pageSize = 15;
    /**
     * Recomputed from each page that arrives and passed to both the adapter and the load-more
     * list.
     */
    private boolean hasMore = true;
    /**
     * Shared with MyCommentAdapter, which is built on this same instance. The list is only
     * cleared, appended to or trimmed, never replaced.
     */
    private List<MyReplyBean> replies = new ArrayList<>();

    /**
     * Requests one page. An empty lastId asks for the first page, and a load-more passes the
     * dynamicLogId of the last loaded reply. Both values travel in the Message and come back in
     * message.objs, where handleMessage reads isLoadMore at index 1. Nothing is sent while there
     * is no presenter.
     */
    private void loadReplies(String lastId, boolean isLoadMore) {
        if (presenter == null) return;
        ((UserPresenter) presenter).getOwnReplyList2(Message.obtain(this, new Object[]{lastId, isLoadMore}));
    }


    private void initSwipeRefresh() {
        // The header has to be created first, because it assigns loadingView and headerTextView,
        // which the refresh listener and handleMessage use.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // While the reload is pending, the header hides its text and shows only the
                // spinner.
                headerTextView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                // A refresh hits the network, with an empty list too. The 800 ms delay keeps the
                // spinner visible before the reload.
                if (replies != null)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadReplies("", false);
                        }
                    }, 800);
                else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The header text follows the pull. For example, pulling far enough to release
                // gives enable = true and shows the relax_fresh text, and pulling back below that
                // shows pull_fresh again.
                headerTextView.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headerTextView.setVisibility(View.VISIBLE);
            }
        });

    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        loadingView = headerView.findViewById(R.id.pb_view);
        headerTextView = headerView.findViewById(R.id.text_view);
        headerTextView.setText(getString(R.string.pull_fresh));
        loadingView.setVisibility(View.GONE);
        return headerView;
    }

    private void initRecyclerView() {

        ViewUtils.configRecyclerView((RecyclerView) recyclerView, (RecyclerView.LayoutManager) new KrLayoutManager(getActivity()));
        replyAdapter = new MyCommentAdapter(replies);
        replyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyReplyBean>() {
            @Override
            public void onItemClick(View view, int viewType, MyReplyBean data, int position) {
                // This is recorded for every kind of click, not only the delete tap, so any later
                // click moves the target of a pending delete.
                currentPosition = position;
                Intent intent;
                switch (view.getId()) {
                    // Tapping the author name or the avatar opens that author's profile, passing
                    // the author id, the avatar URL and the name.
                    case R.id.tv_author_name:
                    case R.id.comment_item_image:
                        intent = new Intent(getActivity(), UserDetailActivity.class);
                        intent.putExtra("user_key", data.getAuthorId());
                        intent.putExtra("pic_url", data.getAvatar());
                        intent.putExtra("user_name", data.getAuthorName());
                        startActivity(intent);
                        break;
                    // Tapping the body of the row offers to delete it.
                    case R.id.rl_comment_item:
                        showDeleteDialog();
                        break;
                    case R.id.rl_original:
                        // A source of type "ACTIVITY" opens the event screen with the source id.
                        // Any other type opens the topic screen with a TopicDetailBean filled from
                        // the source fields.
                        if ("ACTIVITY".equals(data.getSource().getSourceType())) {
                            intent = new Intent(getActivity(), EventDetailsActivity.class);
                            intent.putExtra("EXTRA_NOTICE_ID", data.getSource().getSourceId());
                            intent.putExtra("REPEAT_COUNT", 0);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), TopicDetailActivity.class);
                            TopicDetailBean details = new TopicDetailBean();
                            details.setTopicId(data.getSource().getSourceId());
                            details.setAuthorId(data.getSource().getSourceMbrId());
                            details.setAuthorName(data.getSource().getSouceMbrName());
                            details.setContent(data.getSource().getContent());
                            // Concatenating with an empty string turns ctime into text, because
                            // the bean stores the date as a string.
                            details.setTopicDate(data.getSource().getCtime() + "");
                            // The image list is set only when the source has a non-empty image
                            // URL, and then it holds exactly that one URL.
                            if (!TextUtils.isEmpty(data.getSource().getImgUrl())) {
                                List<String> strings = new ArrayList<>();
                                strings.add(data.getSource().getImgUrl());
                                details.setImgUrl(strings);
                            }
                            intent.putExtra("intent_key", details);
                            intent.putExtra("from_button", 0);
                            // from_page carries the raw source type, so the topic screen gets
                            // whatever type the source reported.
                            intent.putExtra("from_page", data.getSource().getSourceType());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(replyAdapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The cursor for the next page is the dynamicLogId of the last loaded reply, so
                // this relies on the list holding at least one item when load-more fires.
                loadReplies(replies.get(replies.size() - 1).getDynamicLogId() + "", true);
            }
        });
    }

    private void showDeleteDialog() {
        deleteDialog = new DynamicMoreDialog(getActivity());
        // The dialog is built anew on each tap and kept in deleteDialog so that onDestroy can
        // dismiss it.
        deleteDialog.setMessage("", getString(R.string.btn_delete), getString(R.string.btn_cancel));
        deleteDialog.setRedPosition(2);
        deleteDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                deleteDialog.dismiss();
                // Only position 2, the index also passed to setRedPosition, sends the delete
                // request. Every selection first closes the dialog.
                if (position == 2) {
                    ((UserPresenter) presenter).deleteReply3(Message.obtain(MyCommentFragment.this, new Object[]{replies.get(currentPosition).getActId() + ""}));
                }
            }
        });
        deleteDialog.show();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_comment, container, false);
    }

    public UserPresenter buildPresenter() {
        return new UserPresenter(PresenterFactory.from(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and listeners are wired before the first request, because handleMessage uses the
        // adapter and the header views as soon as an answer arrives.
        multiStateView.setOnRetryClickListener(this);
        initSwipeRefresh();
        initRecyclerView();
        loadReplies("", false);
    }

    @Override
    public void handleMessage(Message message) {
        // Every answer, success or failure, ends the pull-to-refresh state, so this runs before
        // the switch.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        headerTextView.setText(getString(R.string.btn_refresh_success));
        headerTextView.setVisibility(View.VISIBLE);
        // The 650 ms delay keeps the success text visible before the header closes.
        // swipeRefreshLayout is checked because unbinding sets it to null if the view is destroyed
        // in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 650);


        switch (message.what) {
            case 1: { //获取自己的消息
                // The stored USER_REPLY_COUNT is reset to 0 whenever a page arrives, load-more
                // pages included.
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                        .setInt("USER_REPLY_COUNT", 0);

                MyReplyListBean myReplyListBean = (MyReplyListBean) message.obj;
                List<MyReplyBean> myReplyBeans = myReplyListBean.getItems();
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // Index 1 holds the isLoadMore flag, placed there by loadReplies.
                boolean isLoadMore = (Boolean) message.objs[1];
                if (!isLoadMore) {
                    // A first page or a refresh replaces the list: it is cleared before the
                    // emptiness check, so an empty refresh leaves no rows.
                    replies.clear();
                }
                // An empty page shows EMPTY only for a first page. After a load-more the rows
                // already shown stay, and paging stops.
                if (myReplyListBean.getItems() == null || myReplyListBean.getItems().size() == 0) {
                    if (!isLoadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                    hasMore = false;
                } else {
                    // For example, 15 items sets hasMore to true so another load-more may fire,
                    // while 9 items sets it to false.
                    if (myReplyListBean.getItems().size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    replies.addAll(myReplyListBean.getItems());
                }
                replyAdapter.setHasMore(hasMore);
                recyclerView.notifyMoreFinish(hasMore);
                replyAdapter.notifyDataSetChanged();

                break;
            }
            case 2:  //删除评论
                // Runs on a successful delete. The row at currentPosition is dropped, and the rows
                // after it are rebound so their positions match again. With 10 replies and index 3
                // deleted, 9 remain and rows 3 to 8 are refreshed, a count of 9 - 3 = 6.
                replies.remove(currentPosition);
                replyAdapter.notifyItemRemoved(currentPosition);
                replyAdapter.notifyItemRangeChanged(currentPosition, replies.size() - currentPosition);
                break;
            case 1000: {
                // A failure with nothing on screen shows the ERROR state. Otherwise the loaded
                // rows stay and only a network-error toast appears.
                if (replies != null && replies.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
            }
            break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return buildPresenter();
    }

    @Override
    public void offNetClick(View v) {
        // Shows the LOADING state and requests the first page again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadReplies("", false);
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void onDestroy() {
        // The recycler's views are released and any open delete dialog is closed before the
        // fragment goes away.
        BaseRecyclerAdapter.unbindViews(recyclerView);
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }
}
