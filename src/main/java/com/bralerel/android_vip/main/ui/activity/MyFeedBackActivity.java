/*
 * Shows the user's paged list of feedback questions. initData sets the title, scroll listener and
 * adapter, then asks StewardPresenter for page 1. Replies come back through handleMessage, with
 * -999999 for a failed request and 1 for a page of items. Tapping a row opens
 * FeedBackDetailActivity for a result, and onActivityResult copies the returned status and
 * progress into the row at clickedPosition. Any child-view click opens CommunityGuideActivity
 * instead.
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
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.FeedbackDetailBean;
import com.bralerel.android_vip.main.model.entity.FeedbackListBean;
import com.bralerel.android_vip.main.presenter.StewardPresenter;
import com.bralerel.android_vip.main.ui.adapter.FeedbackWorkAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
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

    /**
     * Last page number the server reported. Requests ask for page + 1, so 0 means the next request
     * fetches page 1.
     */
    private int page = 0;
    /**
     * Defaults to 10 and is replaced by the server's page size unless the server reports 0.
     */
    private int pageSize = 10;
    /**
     * The adapter is built on this same list instance, so it is only ever cleared and appended to.
     */
    private List<FeedbackDetailBean> feedbacks = new ArrayList<>();

    private FeedbackWorkAdapter feedbackAdapter;
    /**
     * Row opened in the detail screen, kept so onActivityResult knows which item to update.
     */
    private int clickedPosition;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.mine_question));
        addScrollListener();
        initAdapter();
        loadFeedbacks(false);
    }

    /**
     * 加载数据
     */
    private void loadFeedbacks(boolean isLoadMore) {
        // A refresh resets page so the request asks for page 1. The message array {page + 1,
        // isLoadMore} puts the load-more flag at index 1, which is where handleMessage reads it.
        if (!isLoadMore) {
            page = 0;
        }
        ((StewardPresenter) mPresenter).loadFeedbackList(Message.obtain(this, new Object[]{page + 1, isLoadMore}));
    }

    /**
     * adapter初始化
     */
    private void initAdapter() {
        multiStateView.setOnRetryClickListener(this);
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));

        recyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(0.0f), ViewUtils.dp2px(7.5f),
                ViewUtils.dp2px(0.0f), ViewUtils.dp2px(7.5f), 0, 0));

        feedbackAdapter = new FeedbackWorkAdapter(feedbacks);

        feedbackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Stored before launching, because the result comes back later in onActivityResult.
               clickedPosition = position;
               Intent intent = new Intent(MyFeedBackActivity.this, FeedBackDetailActivity.class);
               // The detail screen receives the question id under the "id" extra.
               intent.putExtra("id", feedbacks.get(position).getQuestionId());
               // Started with request code 101, so the detail screen can return its result here.
               startActivityForResult(intent, 101);
            }
        });


        // Every child-view click opens the guide, whatever the child's id.
        feedbackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyFeedBackActivity.this, CommunityGuideActivity.class);
                startActivity(intent);
            }
        });

        feedbackAdapter.setLoadMoreView(new KrLoadMoreView());

        feedbackAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes true so page is kept and the next page is appended.
                loadFeedbacks(true);
            }
        });

        feedbackAdapter.bindToRecyclerView(recyclerView);
    }


    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                // The divider shows only after the list has scrolled away from the top; an offset
                // of 0 hides it.
                divTabBar.setVisibility(recyclerView.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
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
        loadFeedbacks(false);
    }

    @Override
    public void offNetClick(View v) {
        // Switches to the loading state before reloading from the first page.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadFeedbacks(false);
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
            case -999999:
                // Index 1 is the load-more flag that loadFeedbacks put into the message.
                boolean isLoadMorePage = (boolean) msg.objs[1];
                // When the first page fails, the whole screen shows the error state. When a later
                // page fails, a toast appears and the adapter is told so the user can retry.
                if (!isLoadMorePage) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    feedbackAdapter.loadMoreFail();
                }

                break;
            //具体业务逻辑
            case 1:
                //反馈列表
                FeedbackListBean feedbackList = (FeedbackListBean) msg.obj;

                // A page size of 0 falls back to 10; for example 20 stays 20.
                pageSize = feedbackList.getPageSize() == 0 ? 10 : feedbackList.getPageSize();
                // The next load-more request asks for this page number + 1.
                this.page = feedbackList.getPage();

                boolean isLoadMore = (boolean) msg.objs[1];

                // An empty page shows the empty state on a refresh, but on load-more it only ends
                // paging.
                if (feedbackList.getItems() == null || feedbackList.getItems().size() == 0) {
                    if (!isLoadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        feedbackAdapter.loadMoreEnd();
                    }

                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isLoadMore) {
                        feedbacks.clear();
                    }
                    feedbacks.addAll(feedbackList.getItems());
                    // A full page keeps paging open. A short page ends it, using the true variant
                    // when the whole list is still smaller than one page (for example 3 rows with
                    // pageSize 10).
                    if (feedbackList.getItems().size() >= pageSize) {
                        feedbackAdapter.loadMoreComplete();
                    } else {
                        if (feedbacks.size() < pageSize) {
                            feedbackAdapter.loadMoreEnd(true);
                        } else {
                            feedbackAdapter.loadMoreEnd();
                        }

                    }
                }

                // Runs on every case 1 reply, so the adapter redraws from the shared list.
                feedbackAdapter.notifyDataSetChanged();

                break;
        }
    }

    public StewardPresenter createPresenter() {
        return new StewardPresenter(PresenterFactory.obtain(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a result code of 101 with non-null data updates a row; the request code is not
        // consulted.
        if (resultCode==101){
            if (intent!=null){
              // The returned bean supplies the new status and progress. Only those two fields are
              // copied into the row the user opened.
              FeedbackDetailBean feedbackDetailBean = intent.getParcelableExtra("FeedbackDetailBean");
              feedbacks.get(clickedPosition).setStatus(feedbackDetailBean.getStatus());
              feedbacks.get(clickedPosition).setProgress(feedbackDetailBean.getProgress());
              // Only the row that was opened is redrawn.
              feedbackAdapter.notifyItemChanged(clickedPosition);
            }
        }
    }
}
