/*
 * Shows a paged, pull-to-refresh list of topics fetched through UserPresenter.getMyTipList2. From
 * each row the user can open the author, the source or the topic detail, follow the author, or
 * change the tip state. initData wires the refresh header, recycler view and scroll listener, then
 * loads page 1. Every presenter reply comes back through handleMessage, which switches on
 * message.what to merge pages or patch single rows. The topics list is shared by the adapter, the
 * event-bus handlers and handleMessage, so changes mutate it in place and then notify the adapter.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.ReplyToDynamicEvent;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.member.ui.adapter.DynamicAdapter;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyTipsFragment extends BaseFragment implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.div_tab_bar)
    View divTabBar;

    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * Holds the last page response; it is replaced on every successful list load and only read for
     * page, page size and items.
     */
    private TopicListBean listBean = new TopicListBean();
    /**
     * Backing list handed to DynamicAdapter by reference, so it is cleared and appended to rather
     * than reassigned.
     */
    private List<TopicDetailBean> topics = new ArrayList<>();
    private DynamicAdapter topicAdapter;
    /**
     * Adapter position of the last clicked row. The follow (6) and tip (-3) replies update the
     * item at this index, so they assume the list has not shifted between the click and the reply.
     */
    private int clickedPosition;
    private CenterLoadDialog loadDialog;
    /**
     * Recomputed on every page reply: it becomes false once a page returns fewer items than
     * pageSize, or none at all.
     */
    private boolean hasMore = true;
    /**
     * Server page size, falling back to 15 when the reply reports zero or less; a page shorter
     * than this ends paging.
     */
    private int pageSize = 15;
    /**
     * Page number reported by the last reply. The next load-more asks for currentPage + 1, so 0
     * means page 1 comes next.
     */
    private int currentPage = 0;
    /**
     * Reused for every navigation started from a row click.
     */
    private Intent intent;
    /**
     * Header spinner and label, created in createHeaderView; they must exist before any refresh
     * callback or handleMessage runs.
     */
    private SpinKitView pullSpinner;
    private TextView pullText;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_tips,container,false);
    }

    /**
     * Builds a new UserPresenter from the activity's app component on each call; obtainPresenter
     * delegates here.
     */
    public UserPresenter newPresenter() {
        return new UserPresenter(PresenterFactory.getAppComponent(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        setupRefresh();
        setupRecyclerView();
        setupScrollListener();
        loadData(false);
    }

    /**
     * Requests one page and tags the message with isLoadMore, so handleMessage knows whether to
     * append or replace. A refresh resets currentPage to 0 and asks for page 1; a load-more after
     * a reply reporting page 3 asks for page 4. Does nothing while there is no presenter.
     */
    private void loadData(boolean isLoadMore) {
        if (presenter == null) {
            return;
        }
        if(!isLoadMore){
            currentPage = 0;
        }
        ((UserPresenter) presenter).getMyTipList2(Message.obtain(this,
                new Object[]{currentPage+1,isLoadMore}));
    }

    /**
     * Installs the custom header and drives its text and spinner through the pull gesture.
     */
    private void setupRefresh() {
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {
                // The label flips between the release prompt and the pull prompt depending on
                // whether the pull has passed the trigger distance.
                pullText.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                pullText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onRefresh() {
                pullText.setVisibility(View.GONE);
                pullSpinner.setVisibility(View.VISIBLE);
                // Refresh reloads page 1 after an 800 ms delay, but only when rows are already
                // shown. With an empty list it shows the empty state and ends the refresh without
                // sending a request.
                if (topics != null && topics.size() > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(false);
                        }
                    }, 800);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    pullSpinner.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Inflates the refresh header and keeps its spinner and label in fields for the refresh
     * callbacks and handleMessage. The spinner starts hidden until a refresh actually begins.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        pullSpinner = (SpinKitView) headerView.findViewById(R.id.pb_view);
        pullText = (TextView) headerView.findViewById(R.id.text_view);
        pullText.setText(getString(R.string.pull_fresh));
        pullSpinner.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Binds the shared topics list to the adapter and routes row clicks by the id of the clicked
     * view.
     */
    private void setupRecyclerView() {
        ViewUtils.setLayoutManager(recyclerView, new KrLayoutManager(getActivity()));
        topicAdapter = new DynamicAdapter(topics);
        topicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TopicDetailBean>() {
            @Override
            public void onItemClick(View view, int viewType, TopicDetailBean data, int position) {
                clickedPosition = position;
                switch (view.getId()) {
                    // The avatar and the author name both open the author's profile.
                    case R.id.dynamic_item_image:
                    case R.id.tv_author_name:
                        intent = new Intent(getActivity(), UserDetailActivity.class);
                        intent.putExtra("user_key",data.getAuthorId());
                        intent.putExtra("pic_url",data.getAvatar());
                        intent.putExtra("user_name",data.getAuthorName());
                        startActivity(intent);
                        break;
                    case R.id.rl_event_item:
                        // The source block opens a detail screen chosen by the source type string;
                        // any other type does nothing. TEAMMSG passes the id as a string, while
                        // the others pass it unconverted.
                        if ("ACTIVITY".equals(data.getSourceType())) {
                            intent = new Intent(getActivity(), EventDetailsActivity.class);
                            intent.putExtra("EXTRA_NOTICE_ID", data.getSource().getSourceId());
                            startActivity(intent);
                        } else if ("TALKPOINT".equals(data.getSourceType())) {
                            intent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                            intent.putExtra("key_id",data.getSource().getSourceId());
                            startActivity(intent);
                        } else if ("COUPON".equals(data.getSourceType())) {
                            intent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                            intent.putExtra("extra_welfare_id", data.getSource().getSourceId());
                            startActivity(intent);
                        } else if ("TEAMMSG".equals(data.getSourceType())) {
                            intent = new Intent(getActivity(), TeamDetailsActivity.class);
                            intent.putExtra("teamId",""+data.getSource().getSourceId());
                            startActivity(intent);
                        }
                        break;
                    case R.id.rl_comment:
                        intent = new Intent(getActivity(), TopicDetailActivity.class);
                        intent.putExtra("intent_key", data);
                        // from_button is sent only from the comment button, unlike the default
                        // branch below.
                        intent.putExtra("from_button",1);
                        intent.putExtra("from_page",data.getSourceType());
                        startActivity(intent);
                        break;
                    case R.id.rl_follow:
                        // Follow needs the TweetBase permission and stops when
                        // ViewUtils.isFastClick reports true. The second argument is the target
                        // state: 0 to unfollow when followed is 1, otherwise 1.
                        if(!KrPermission.checkKey(getActivity(),"TweetBase")){
                            return;
                        }
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        ((UserPresenter) presenter).followTopic(Message.obtain(MyTipsFragment.this,
                                new Object[]{data.getAuthorId(), data.getFollowed() == 1?0:1}));
                        break;
                    case R.id.rl_tip:
                        // The current tip value picks between cancelTip and toggleTopicTip; both
                        // send the topic id as a string.
                        if (data.getTip() == 0) {
                            ((UserPresenter) presenter).cancelTip(Message.obtain(MyTipsFragment.this,
                                    new Object[]{data.getTopicId() + ""}));
                        } else {
                            ((UserPresenter) presenter).toggleTopicTip(Message.obtain(MyTipsFragment.this,
                                    new Object[]{data.getTopicId() + ""}));
                        }
                        break;
                    // Any other clicked view id opens the topic detail without the from_button
                    // extra.
                    default: //跳转详情
                        intent = new Intent(getActivity(), TopicDetailActivity.class);
                        intent.putExtra("intent_key",data);
                        intent.putExtra("from_page",data.getSourceType());
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setAdapter(topicAdapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends only when rows exist; on an empty list it falls back to a
                // fresh page-1 load.
                loadData(topics != null && topics.size() > 0);
            }
        });

    }

    /**
     * Shows the divider under the tab bar only while the list is scrolled away from its top. The
     * null check covers scroll callbacks that arrive after unbind has cleared the field.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) return;
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public BasePresenter2 obtainPresenter() {
        return newPresenter();
    }

    /**
     * Every reply, success or error, first ends the refresh UI: the spinner is hidden, the success
     * label is shown, and the refresh indicator is cleared 650 ms later. The loading dialog is
     * then dismissed.
     */
    @Override
    public void handleMessage(Message message) {
        if (pullSpinner != null) {
            pullSpinner.setVisibility(View.GONE);
        }
        pullText.setText(getString(R.string.btn_refresh_success));
        pullText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 650);
        hideLoading();
        switch (message.what) {
            case 1: // list page loaded
                // objs[1] is the isLoadMore flag set in loadData. When it is false the list is
                // cleared, so page 1 replaces the old rows; when it is true the new items are
                // appended.
                listBean = (TopicListBean) message.obj;
                currentPage = listBean.getPage();
                pageSize = listBean.getPageSize()>0?listBean.getPageSize():15;
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                if(!(boolean) message.objs[1]){
                    topics.clear();
                }
                if (listBean.getItems() != null && listBean.getItems().size() > 0) {
                    // With pageSize 15, a page of 15 items keeps hasMore true, while a page of 10
                    // sets it false and stops further load-more.
                    if(listBean.getItems().size()<pageSize){
                        hasMore = false;
                    }else{
                        hasMore = true;
                    }
                    topics.addAll(listBean.getItems());
                } else {
                    hasMore = false;
                }
                // Checked after merging, so an empty first page shows the empty state instead of
                // content.
                if (topics != null && topics.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
                // Both the adapter footer and the recycler's load-more state learn whether more
                // pages exist before the full redraw.
                topicAdapter.setLoadDone(hasMore);
                recyclerView.notifyMoreFinish(hasMore);
                topicAdapter.notifyDataSetChanged();
                break;
            // Error replies show the error view only when nothing is listed yet; otherwise the
            // rows stay and a network toast is shown. Case 1000 is handled the same way.
            case -1:
                if (topics != null && topics.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case 1000:
                if (topics != null && topics.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case 3:
                break;
            case -3: // tip state of the clicked item changed
                // Flips the tip flag and moves the count one step the same way; for example, tip 1
                // with count 5 becomes tip 0 with count 4.
                TopicDetailBean clickedTopic = topics.get(clickedPosition);
                if (clickedTopic.getTip() == 1) {
                    clickedTopic.setTip(0);
                    clickedTopic.setTipCount(clickedTopic.getTipCount() - 1);
                } else {
                    clickedTopic.setTip(1);
                    clickedTopic.setTipCount(clickedTopic.getTipCount() + 1);
                }
                topicAdapter.notifyItemChanged(clickedPosition);
                break;
            case 6: // follow state of the clicked item's author changed
                // The follow state is taken from the reply rather than flipped locally, and the
                // toast reflects that returned state.
                FollowResultBean followVo = (FollowResultBean) message.obj;
                topics.get(clickedPosition).setFollowed(followVo.getFollowed());
                if(topics.get(clickedPosition).getFollowed() == 1){
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.attention_success), R.drawable.icon_kr_success);

                }else{
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                }
                topicAdapter.notifyItemChanged(clickedPosition);
                break;
            case -6:
                break;

        }

    }

    /**
     * Creates the dialog on first use and reuses it for later calls.
     */
    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(getActivity());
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
    public void onRetryClick(View v) {

    }

    /**
     * Retry from the no-network view shows the loading state and reloads page 1.
     */
    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadData(false);
    }

    /**
     * Detaches the adapter's views from the recycler before the base fragment tears down.
     */
    @Override
    public void onDestroy() {
        BaseRecyclerAdapter.unbindViews(recyclerView);
        super.onDestroy();
    }

    /**
     * Finds the first row with the event's topic id by linear search; events for topics not in the
     * list are ignored. On a match, the row's default reply is replaced by one built from the
     * event, and its reply count rises by one.
     */
    @Subscriber
    public void onEvent(ReplyToDynamicEvent event) {
        if (event == null || event.getmBean() == null) {
            return;
        }
        int position = -1;
        for(int i=0;i<topics.size();i++){
            TopicDetailBean topic = topics.get(i);
            if(event.getTopicId() == topic.getTopicId()){
               position = i;
               break;
            }
        }

        if (position != -1) {
            TopicDetailBean.DefaultReplyBean replyBean = new TopicDetailBean.DefaultReplyBean();
            replyBean.setReplyContent(event.getmBean().getReplyContent());
            replyBean.setReplyUser(event.getmBean().getReplyerName());
            replyBean.setReplyId(event.getmBean().getReplyId());
            TopicDetailBean topicBean = topics.get(position);
            topicBean.setDefaultReply(replyBean);
            topicBean.setReplyCount(topicBean.getReplyCount() + 1);
            topicAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Applies changes made on other screens to a listed topic; unknown topic ids are ignored.
     */
    @Subscriber
    public void onEvent(TopicToDynamicEvent event) {
        if (event == null) {
            return;
        }
        int position = -1;
        for(int i=0;i<topics.size();i++){
            TopicDetailBean topic = topics.get(i);
            if(event.getTopicId() == topic.getTopicId()){
                position = i;
                break;
            }
        }

        if (position == -1) return;
        // Deleting a topic removes its row and refreshes the rows that shifted after it. For
        // example, removing index 2 of 5 leaves 4 rows and refreshes positions 2 and 3.
        if (event.isDeleteTopic()) {
            topics.remove(position);
            topicAdapter.notifyItemRemoved(position);
            topicAdapter.notifyItemRangeChanged(position, topics.size() - position);
            if (topics != null && topics.size() == 0) {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            }
            return;
        }
        TopicDetailBean topic = topics.get(position);
        // A deleted reply clears the preview only if it is the one shown, but the reply count
        // drops by one either way.
        if (event.isDeleteReply()) {
            if (topic.getDefaultReply() != null && event.getReplyId() == topic.getDefaultReply().getReplyId()) {
                topic.setDefaultReply(null);
            }
            topic.setReplyCount(topic.getReplyCount() - 1);
            topicAdapter.notifyItemChanged(position);
        }
        // isTip 1 sets the tip and 2 clears it, and the count changes only when the state actually
        // changes, so a repeated event does not count twice. Any other case returns early, after
        // the reply-delete notify if that ran.
        if (event.getIsTip() == 1 && topic.getTip() != 1) {
            topic.setTip(1);
            topic.setTipCount(topic.getTipCount() + 1);
        } else if (event.getIsTip() == 2 && topic.getTip() == 1) {
            topic.setTip(0);
            topic.setTipCount(topic.getTipCount() - 1);
        } else {
            return;
        }
        topicAdapter.notifyItemChanged(position);
    }
}
