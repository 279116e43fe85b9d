/*
 * Shows a paged, load-more list of posts requested for the id stored in SharedPrefs, and keeps
 * those posts in step with actions taken here and elsewhere. initData sets up the list and calls
 * loadData, which asks SquarePresenter for a page. handleMessage receives each reply by its
 * message code and either rebuilds or extends dynamicList, the list handed to DynamicAdapter. Row
 * clicks open a detail screen or send tip and follow requests, and clickedPosition records which
 * row a tip reply belongs to. Event-bus subscribers patch reply counts, tip state, deletions and
 * new posts directly in dynamicList and notify the adapter without reloading.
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
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.ReplyToDynamicEvent;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.DynamicAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我的动态页
 */
public class MyDynamicActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.my_rv_dynamic)
    LoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    //Dialog
    private CenterLoadDialog loadingDialog;
    private DynamicMoreDialog moreDialog;

    //Adapter
    private DynamicAdapter adapter;

    /**
     * Holds the last page reply from the presenter; each code 2 message replaces it.
     */
    private TopicListBean pageData = new TopicListBean();
    /**
     * This list is given to the adapter and is changed only in place, never reassigned, so the
     * adapter and the event handlers work on the same rows.
     */
    private List<TopicDetailBean> dynamicList = new ArrayList<>();

    private boolean hasMore = true;
    /**
     * currentPage holds the last page the reply reported, starting at 0, and loadData requests
     * currentPage + 1. pageSize is updated from each reply.
     */
    private int currentPage = 0;
    private int pageSize = 15;
    private Intent navIntent;
    /**
     * Holds the list index of the last clicked row, which the code -3 tip reply reads.
     */
    private int clickedPosition;

    /**
     * A fresh load resets currentPage to 0 so that page 1 is requested, while a load-more asks for
     * the page after the last one received. For example, after a reply reporting page 2, load-more
     * requests page 3. The id, page, size and isLoadMore flag are sent in that order, and
     * handleMessage reads the flag from the fourth slot.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            currentPage = 0;
        }
        ((SquarePresenter) mPresenter).loadTopicPersons(Message.obtain(this,
                new Object[]{SharedPrefs.getId(), currentPage + 1, pageSize, isLoadMore}));
    }

    /**
     * 初始化主要的recyclerView
     */
    private void initRecyclerView() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        // The adapter gets dynamicList itself, so a later change to that list plus a notify call
        // updates the rows.
        adapter = new DynamicAdapter(dynamicList);
        adapter.setOnItemClickListener
                (new BaseRecyclerAdapter.OnItemClickListener<TopicDetailBean>() {
                    @Override
                    public void onItemClick(View view, int position,
                                            TopicDetailBean data, int index) {
                        // The index, not the position, is stored, because the -3 reply uses it to
                        // look the row up in dynamicList.
                        clickedPosition = index;
                        switch (view.getId()) {
                            case R.id.rl_tip:
                                // Sends cancelTip when tip is 0 and toggleTopicTip otherwise. The
                                // local tip flag and count change only when the -3 reply arrives.
                                if (data.getTip() == 0) {
                                    ((SquarePresenter) mPresenter).cancelTip(Message.obtain(MyDynamicActivity.this, new Object[]{"" + data.getTopicId()}));
                                } else {
                                    ((SquarePresenter) mPresenter).toggleTopicTip(Message.obtain(MyDynamicActivity.this, new Object[]{"" + data.getTopicId()}));
                                }
                                break;
                            case R.id.rl_comment: {
                                navIntent = new Intent(MyDynamicActivity.this,
                                        TopicDetailActivity.class);
                                // Only this comment button passes from_button 1; the default row
                                // click leaves it out.
                                navIntent.putExtra("intent_key", data);
                                navIntent.putExtra("from_button", 1);
                                navIntent.putExtra("from_page", data.getSourceType());
                                startActivity(navIntent);
                            }
                            break;
                            case R.id.rl_event_item: {
                                // The source type picks the target screen, and each screen takes
                                // the source id under its own extra key, with TEAMMSG passing it
                                // as a string.
                                if ("ACTIVITY".equals(data.getSourceType())) {
                                    navIntent = new Intent(MyDynamicActivity.this,
                                            EventDetailsActivity.class);
                                    navIntent.putExtra("EXTRA_NOTICE_ID", data.getSource().getSourceId());
                                } else if ("TALKPOINT".equals(data.getSourceType())) {
                                    navIntent = new Intent(MyDynamicActivity.this,
                                            TalkpointDetailsActivity.class);
                                    navIntent.putExtra("key_id", data.getSource().getSourceId());
                                } else if ("COUPON".equals(data.getSourceType())) {
                                    navIntent = new Intent(MyDynamicActivity.this,
                                            KrWelfareDetailActivity.class);
                                    navIntent.putExtra("extra_welfare_id", data.getSource().getSourceId());
                                } else if ("TEAMMSG".equals(data.getSourceType())) {
                                    navIntent = new Intent(MyDynamicActivity.this,
                                            TeamDetailsActivity.class);
                                    navIntent.putExtra("teamId", "" + data.getSource().getSourceId());
                                } else {
                                    // An unknown source type returns here, so no screen opens.
                                    return;
                                }
                                startActivity(navIntent);
                            }
                            break;
                            // The author name and the avatar image both open the user detail with
                            // the same three extras.
                            case R.id.tv_author_name:
                                navIntent = new Intent(MyDynamicActivity.this,
                                        UserDetailActivity.class);

                                navIntent.putExtra("user_key", data.getAuthorId());
                                navIntent.putExtra("pic_url", data.getAvatar());
                                navIntent.putExtra("user_name", data.getAuthorName());
                                startActivity(navIntent);
                                break;
                            case R.id.dynamic_item_image:
                                navIntent = new Intent(MyDynamicActivity.this,
                                        UserDetailActivity.class);
                                navIntent.putExtra("user_key", data.getAuthorId());
                                navIntent.putExtra("pic_url", data.getAvatar());
                                navIntent.putExtra("user_name", data.getAuthorName());
                                startActivity(navIntent);
                                break;
                            case R.id.rl_follow:
                                // Following needs the TweetBase permission key, and rapid repeat
                                // taps are dropped.
                                if (!KrPermission.checkKey(MyDynamicActivity.this, "TweetBase")) {
                                    return;
                                }
                                if (ViewUtils.isFastClick()) {
                                    return;
                                }
                                // Requests the opposite state: followed 1 sends 0, and any other
                                // value sends 1.
                                int status = data.getFollowed() == 1 ? 0 : 1;
                                ((SquarePresenter) mPresenter).followTopic(Message.obtain(MyDynamicActivity.this, new Object[]{data.getAuthorId(), status}));
                                break;
                            // Clicks anywhere else on the row open the topic detail without the
                            // from_button extra.
                            default:

                                navIntent = new Intent(MyDynamicActivity.this,
                                        TopicDetailActivity.class);
                                navIntent.putExtra("intent_key", data);
                                navIntent.putExtra("from_page", data.getSourceType());
                                startActivity(navIntent);
                                break;
                        }
                    }
                });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With rows already shown this loads the next page. With an empty list it falls
                // back to a fresh first-page load, which clears the list when the reply arrives.
                loadData(dynamicList != null && dynamicList.size() > 0);
            }
        });
    }

    private void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns early once the bound views have been cleared to null.
                if (divTabBar == null) {
                    return;
                }
                // The divider shows only while the list is scrolled away from the top; an offset
                // of 0 hides it.
                if (mRecyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Every reply, success or failure, dismisses the loading dialog first.
        hideLoading();
        switch (message.what) {
            // Code 2 carries a page of topics.
            case 2: {
                pageData = (TopicListBean) message.obj;
                // A reported page size of 0 falls back to 15, so the hasMore test below never
                // compares against 0.
                pageSize = pageData.getPageSize() == 0 ? 15 : pageData.getPageSize();
                currentPage = pageData.getPage();
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // A first-page load clears the old rows before adding, while a load-more appends.
                if (!(boolean) message.objs[3]) {
                    dynamicList.clear();
                }
                if (pageData.getItems() != null && pageData.getItems().size() > 0) {
                    // A full page means more may follow: with pageSize 15, 15 items give hasMore
                    // true and 9 items give false. A null or empty page ends paging.
                    hasMore = pageData.getItems().size() >= pageSize;
                    dynamicList.addAll(pageData.getItems());
                } else {
                    hasMore = false;
                }
                // EMPTY replaces the CONTENT state set above when the combined list has no rows.
                if (dynamicList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
                adapter.setLoadDone(hasMore);
                mRecyclerView.notifyMoreFinish(hasMore);
                adapter.notifyDataSetChanged();
            }
            break;
            // Code -3 is the tip reply, which flips the clicked row's tip flag and moves its count
            // by one. For example, tip 1 with count 5 becomes tip 0 with count 4.
            case -3:
                TopicDetailBean data = dynamicList.get(clickedPosition);
                int newTipCount;
                if (data.getTip() == 1) {
                    data.setTip(0);
                    newTipCount = data.getTipCount() - 1;
                } else {
                    data.setTip(1);
                    newTipCount = data.getTipCount() + 1;
                }
                data.setTipCount(newTipCount);
                adapter.notifyItemChanged(clickedPosition);
                break;

            // On code -999999, an empty list switches the whole page to the error state. With rows
            // present, the list stays visible and a network-error toast is shown instead.
            case -999999:
                if (dynamicList == null || dynamicList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    ToastTools.showKrToast(WEApplication.getInstance(),
                            WEApplication.getInstance().getString(R.string.network_error),
                            R.drawable.icon_kr_net_error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(R.string.my_dynamic);
        multiStateView.setOnRetryClickListener(this);
        initRecyclerView();
        addScrollListener();
        // Without a network the error state is shown and no request is made; offNetClick retries
        // the load.
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            loadData(false);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_dynamic;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void offNetClick(View v) {
        // Shows the loading state and reloads from page 1.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadData(false);
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that; hideLoading does nothing until
        // then.
        if (null == loadingDialog) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.show();
    }

    @OnClick({R.id.iv_back_image, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (moreDialog != null) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }

    @Subscriber
    public void onEvent(ReplyToDynamicEvent event) {
        // Events without a reply bean are ignored.
        if (event == null || event.getmBean() == null) {
            return;
        }
        int index = -1;
        // Finds the first row whose topic id matches; if no such row is loaded, nothing changes.
        for (int i = 0; i < dynamicList.size(); i++) {
            TopicDetailBean bean = dynamicList.get(i);
            if (event.getTopicId() == bean.getTopicId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            // The new reply becomes the row's shown reply, and the reply count grows by one.
            TopicDetailBean.DefaultReplyBean defaultReply = new TopicDetailBean.DefaultReplyBean();
            defaultReply.setReplyContent(event.getmBean().getReplyContent());
            defaultReply.setReplyUser(event.getmBean().getReplyerName());
            defaultReply.setReplyId(event.getmBean().getReplyId());
            TopicDetailBean bean = dynamicList.get(index);
            bean.setDefaultReply(defaultReply);
            int newCount = bean.getReplyCount() + 1;
            bean.setReplyCount(newCount);
            adapter.notifyItemChanged(index);
        }
    }

    @Subscriber
    public void onEvent(TopicToDynamicEvent event) {
        if (event == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < dynamicList.size(); i++) {
            TopicDetailBean bean = dynamicList.get(i);
            if (event.getTopicId() == bean.getTopicId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            // A deleted topic is removed, and the rows after it are rebound so that their
            // positions match. If this empties the list, a fresh first page is requested.
            if (event.isDeleteTopic()) {
                dynamicList.remove(index);
                adapter.notifyItemRemoved(index);
                adapter.notifyItemRangeChanged(index, dynamicList.size() - index);
                if (dynamicList != null && dynamicList.size() == 0) {
                    loadData(false); //当前页面没有数据了
                }
                return;
            }

            TopicDetailBean bean = dynamicList.get(index);
            // A deleted reply always lowers the count, but the shown reply is cleared only when it
            // is the one deleted.
            if (event.isDeleteReply()) {
                if (bean.getDefaultReply() != null && event.getReplyId() == bean.getDefaultReply().getReplyId()) {
                    bean.setDefaultReply(null);
                }
                int newCount = bean.getReplyCount() - 1;
                bean.setReplyCount(newCount);
                adapter.notifyItemChanged(index);
            }

            // isTip 1 marks the row as tipped and isTip 2 unmarks it. Each applies only when the
            // state differs, so a repeated event does not move the count twice.
            if (event.getIsTip() == 1 && bean.getTip() != 1) {
                bean.setTip(1);
                int newTipCount = bean.getTipCount() + 1;
                bean.setTipCount(newTipCount);
                adapter.notifyItemChanged(index);
            } else if (event.getIsTip() == 2 && bean.getTip() == 1) {
                bean.setTip(0);
                int newTipCount = bean.getTipCount() - 1;
                bean.setTipCount(newTipCount);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Subscriber
    public void onEvent(TopicDetailBean bean) {
        // A posted TopicDetailBean is inserted at the top, and the list is redrawn and scrolled to
        // it.
        dynamicList.add(0, bean);
        adapter.notifyDataSetChanged();
        mRecyclerView.smoothScrollToPosition(0);
    }

}
