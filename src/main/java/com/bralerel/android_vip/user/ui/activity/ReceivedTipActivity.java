/*
 * Shows a paged list of MyReplyBean items from UserPresenter.getTipList2. Tapping an avatar or
 * author name opens that author's UserDetailActivity, and tapping the row opens the event or topic
 * the reply belongs to. Paging is cursor based: requestReplies sends an id and a loadMore flag,
 * and handleMessage gets the reply with msg.what 1 for a page or 1000 for a failure. replies,
 * hasMore and pageSize are shared by the load-more listener and the handler. onDestroy releases
 * the adapter's views and the comment editor before the base class tears down.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.richeditor.AtRichEditor;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.RefreshNotifaction;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;
import com.bralerel.android_vip.user.model.entity.MyReplyListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.MyReplyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ReceivedTipActivity extends BaseActivity implements View.OnClickListener, MultiStateView.OnRetryClickListener, MvpView {
    private final String tag = "ReceivedTipActivity";

    @BindView(R.id.rv_comment)
    LoadMoreRecyclerView rvComment;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.above_view)
    View aboveView;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.et_comment)
    AtRichEditor etComment;
    @BindView(R.id.edit_text_container)
    CoordinatorLayout editTextContainer;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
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
     * Fixed at 15 and never read from the reply. Any page shorter than this is treated as the last
     * one.
     */
    private int pageSize = 15;
    private boolean hasMore = true;
    /**
     * Backing list of MyReplyAdapter, changed in place. Its last item supplies the cursor for the
     * next page.
     */
    private List<MyReplyBean> replies = new ArrayList<>();
    private MyReplyAdapter replyAdapter;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_received_comment;
    }

    /**
     * id is the cursor: empty for the first page, and otherwise the dynamicLogId of the last
     * listed reply. Both values go out in objs, so handleMessage can read the flag back from
     * objs[1].
     */
    private void requestReplies(String id, boolean loadMore) {
        ((UserPresenter) mPresenter).getTipList2(Message.obtain(this, new Object[]{id, loadMore}));
    }

    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(rvComment, new KrLayoutManager(this));
        replyAdapter = new MyReplyAdapter(replies);
        replyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyReplyBean>() {
            @Override
            public void onItemClick(View view, int viewType, MyReplyBean data, int position) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.comment_item_image:
                    case R.id.tv_author_name:
                        // The avatar and the author name share one branch, which opens the
                        // author's detail page.
                        intent = new Intent(ReceivedTipActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", data.getAuthorId());
                        intent.putExtra("pic_url", data.getAvatar());
                        intent.putExtra("user_name",data.getAuthorName());
                        startActivity(intent);
                        break;
                    case R.id.rl_comment_item:
                        // events open the event details, everything else the topic details
                        if ("ACTIVITY".equals(data.getSource().getSourceType())) {
                            intent = new Intent(ReceivedTipActivity.this, EventDetailsActivity.class);
                            intent.putExtra("EXTRA_NOTICE_ID",data.getSource().getSourceId());
                            intent.putExtra("REPEAT_COUNT",0);
                            startActivity(intent);
                        } else {
                            intent = new Intent(ReceivedTipActivity.this,TopicDetailActivity.class);
                            // The topic screen gets a TopicDetailBean built from the reply's
                            // source. ctime becomes a string, and an image list holding that
                            // single URL is set only when the source has a non-empty imgUrl.
                            TopicDetailBean topicDetailBean = new TopicDetailBean();
                            topicDetailBean.setTopicId(data.getSource().getSourceId());
                            topicDetailBean.setAuthorId(data.getSource().getSourceMbrId());
                            topicDetailBean.setAuthorName(data.getSource().getSouceMbrName());
                            topicDetailBean.setContent(data.getSource().getContent());
                            topicDetailBean.setTopicDate(""+data.getSource().getCtime());
                            if (!TextUtils.isEmpty(data.getSource().getImgUrl())) {
                                List<String> urlList = new ArrayList<>();
                                urlList.add(data.getSource().getImgUrl());
                                topicDetailBean.setImgUrl(urlList);
                            }
                            intent.putExtra("intent_key", topicDetailBean);
                            // from_page carries the raw sourceType, and from_button is always 0
                            // here.
                            intent.putExtra("from_button",0);
                            intent.putExtra("from_page",data.getSource().getSourceType());
                            startActivity(intent);
                        }
                        break;

                }
            }
        });
        rvComment.setAdapter(replyAdapter);
        rvComment.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The cursor is the last listed reply's dynamicLogId as a string, so the next page
                // continues after that reply.
                requestReplies(""+replies.get(replies.size()-1).getDynamicLogId(), true);
            }
        });
    }

    private void setupScrollListener() {
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null)
                    return;
                // The divider shows only once the list has scrolled off its top. divTabBar is
                // checked first because the binding's unbind nulls it.
                divTabBar.setVisibility(rvComment.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // A retry from the offline view reloads the first page with an empty cursor.
        requestReplies("", false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.receive_praise));

        multiStateView.setOnRetryClickListener(this);

        setupRecyclerView();
        setupScrollListener();

        // The first page is requested right away, with no network check; a failure comes back as
        // code 1000.
        requestReplies("", false);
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

        hideLoading();
        switch (msg.what) {
            // Switches to ERROR only when no replies are listed yet.
            case 1000:
                if (replies.isEmpty()) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    // Rows already shown stay in place, and the list is handed the unchanged
                    // hasMore so that a pending load-more ends.
                    rvComment.notifyMoreFinish(hasMore);
                }

                break;

            case 1:

                // Each page that arrives posts a RefreshNotifaction tagged "praise" on the default
                // EventBus.
                EventBus.getDefault().post(new RefreshNotifaction("praise"));
                MyReplyListBean replyBeans = (MyReplyListBean) msg.obj;
                replyBeans.getItems();

                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // objs[1] is the loadMore flag: a first-page reply replaces the list, and a
                // load-more reply appends to it.
                if (!((Boolean) msg.objs[1])) {
                    replies.clear();
                }

                // An empty page closes paging. EMPTY is shown only for an empty first page, so an
                // empty load-more keeps the listed rows. With pageSize 15, a page of 15 items
                // keeps paging open and a page of 7 closes it.
                if (replyBeans.getItems() == null || replyBeans.getItems().size() == 0) {
                    if (!((Boolean) msg.objs[1])) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                    hasMore = false;
                } else {
                    if (replyBeans.getItems().size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }

                    replies.addAll(replyBeans.getItems());
                }

                // The adapter's load-more switch and the list both get the same hasMore before the
                // list is redrawn.
                replyAdapter.setLoadMoreEnabled(hasMore);
                rvComment.notifyMoreFinish(hasMore);
                replyAdapter.notifyDataSetChanged();

                break;

            default:
                break;
        }
    }

    @Override
    public void showLoading() {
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

    @Override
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

    @Override
    public void onDestroy() {
        // The adapter's views are released, the keyboard is hidden and the editor's context is
        // cleared, all before super.onDestroy runs. etComment is nulled right after its context is
        // cleared.
        BaseRecyclerAdapter.unbindViews(rvComment);
        ImageUrlUtils.hideSoftInput(this, etComment);
        etComment.clearContext();
        etComment = null;
        super.onDestroy();
    }
}
