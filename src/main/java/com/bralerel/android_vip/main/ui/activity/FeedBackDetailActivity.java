/*
 * Shows one feedback entry. initData reads the entry id from the launching intent, wires the
 * pull-to-refresh header and the progress list, then asks StewardPresenter for the detail. The
 * reply arrives in handleMessage, which ends the refresh animation and switches MultiStateView to
 * error or content. On content it fills the progress list, submit time, description, status label
 * and an image grid, and returns the bean to the caller as the activity result. The header views
 * built in createHeaderView are shared by the pull callbacks and handleMessage, so
 * initRefreshLayout has to run before the first load is sent. Tapping a grid image opens a
 * full-screen preview of all the images.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.MyListView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.FeedbackDetailBean;
import com.bralerel.android_vip.main.presenter.StewardPresenter;
import com.bralerel.android_vip.main.ui.adapter.FeedbackDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.lv_trace)
    MyListView lvTrace;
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
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv_pic)
    NoScrollRecyclerView rvPic;
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Id sent to the presenter on every load. It is -1 when the launching intent has no "id"
     * extra, and stays at the field default 0 if there is no intent.
     */
    private int feedbackId;
    /**
     * Spinner and hint text of the refresh header. Both are set in createHeaderView and toggled by
     * the pull callbacks and handleMessage.
     */
    private SpinKitView loadingView;
    private TextView pullHintView;
    private FeedbackDetailAdapter traceAdapter;
    /**
     * Backing rows for traceAdapter, which is built with this same list object. handleMessage
     * refills it in place, so the field must not be reassigned.
     */
    private List<FeedbackDetailBean.ProgressBean> progressList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback_detail;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getResources().getString(R.string.feedback));

        Intent intent = getIntent();
        if (intent != null) {
            feedbackId = intent.getIntExtra("id", -1);
        }

        // Both listeners are set up before the first load, so handleMessage always finds
        // pullHintView set.
        initScrollListener();
        initRefreshLayout();

        traceAdapter = new FeedbackDetailAdapter(this, progressList);
        // Every click reported by the adapter opens CommunityGuideActivity, whichever view was
        // tapped.
        traceAdapter.setClickListener(new FeedbackDetailAdapter.FeedbackClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(FeedBackDetailActivity.this, CommunityGuideActivity.class);
                startActivity(intent);
            }
        });

        lvTrace.setAdapter(traceAdapter);

        // First load when the screen opens. Later loads come from pull-to-refresh and offNetClick.
        loadFeedbackDetail();
    }

    private void initRefreshLayout() {

        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // Swaps the header hint for the spinner, then waits 800 ms before loading.
                // handleMessage hides the spinner again when the reply arrives.
                pullHintView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFeedbackDetail();
                    }
                }, 800);

            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // Shows the release prompt while enable is true and the pull prompt otherwise, and
                // makes the hint visible again after a previous refresh.
                pullHintView.setText(enable ? FeedBackDetailActivity.this.getString(R.string.relax_fresh) :
                        FeedBackDetailActivity.this.getString(R.string.pull_fresh));
                pullHintView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 加载头部View
     *
     * @return 头部View
     */
    private View createHeaderView() {
        // The header is inflated with the refresh layout's context. The spinner starts hidden and
        // the hint shows the pull prompt until a pull begins.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        loadingView = (SpinKitView) headerView.findViewById(R.id.pb_view);
        pullHintView = (TextView) headerView.findViewById(R.id.text_view);
        pullHintView.setText(getString(R.string.pull_fresh));
        loadingView.setVisibility(View.GONE);
        return headerView;
    }


    private void loadFeedbackDetail() {
        // Does nothing until the base activity holds a presenter. Otherwise it sends feedbackId in
        // a one-element array, and handleMessage reads the reply as a FeedbackDetailBean.
        if (mPresenter == null) {
            return;
        }
        ((StewardPresenter) mPresenter).loadFeedbackDetail(Message.obtain(this, new Object[]{feedbackId}));
    }

    private void initScrollListener() {
        // View.setOnScrollChangeListener exists only from API 23. On older devices the divider
        // keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            svContainer.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (divTabBar == null) {
                        return;
                    }
                    // The divider is shown only when scrolling leaves the top. For example, 0 to
                    // 10 shows it, 10 to 20 returns early because it is already visible, and 20 to
                    // 0 hides it.
                    if (scrollY > 0) {
                        if (oldScrollY != 0) {
                            return;
                        }
                        divTabBar.setVisibility(View.VISIBLE);
                    } else {
                        divTabBar.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Sets the list's height to the sum of all its rows so the list can show every row inside the
     * outer ScrollView without scrolling on its own. Each row view is created again through
     * getView just for measuring.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED with size 0 on both axes, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            height += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Row heights plus one divider between each pair of rows. For example, three rows of 100
        // px with 2 px dividers give 300 + 2 × 2 = 304 px.
        params.height = height + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void offNetClick(View view) {
        // Shows the loading state and requests the same entry again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadFeedbackDetail();
    }

    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    public StewardPresenter createPresenter() {
        return new StewardPresenter(PresenterFactory.obtainComponent(this));
    }


    @Override
    public void handleMessage(Message message) {
        // This header reset runs for every reply, error and content alike.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        pullHintView.setText(getResources().getString(R.string.btn_refresh_success));
        pullHintView.setVisibility(View.VISIBLE);

        // The 650 ms delay keeps the success text visible before the header collapses. The null
        // check covers the case where unbind has already cleared the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 650);
        switch (message.what) {
            // Shows the error state. Any what value other than this one and 1 changes nothing
            // beyond the header reset above.
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1:
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                FeedbackDetailBean detailBean = (FeedbackDetailBean) message.obj;

                // Replaces the rows in place so the adapter, which holds this list, sees the new
                // data after notifyDataSetChanged.
                progressList.clear();
                progressList.addAll(detailBean.getProgress());
                traceAdapter.notifyDataSetChanged();
                // Posting defers measuring until the list view has taken the adapter change into
                // account.
                lvTrace.post(new Runnable() {
                    @Override
                    public void run() {
                        setListViewHeight(lvTrace);
                    }
                });

                if (detailBean.getQuestionImg() != null && detailBean.getQuestionImg().size() > 0) {
                    // A single image uses a two-column grid, so it takes half the width. Two or
                    // more images use three columns, so four images fill one row of three and one
                    // cell of the next.
                    int maxColumn = detailBean.getQuestionImg().size() == 1 ? 2 : 3;
                    ViewUtils.configRecyclerView(rvPic, new GridLayoutManager(WEApplication.getInstance(), maxColumn));
                    rvPic.setAdapter(new ImageGridAdapter(detailBean.getQuestionImg()));
                    rvPic.setVisibility(View.VISIBLE);
                } else {
                    rvPic.setVisibility(View.GONE);
                }
                tvSubmitTime.setText(detailBean.getQuestionTime());
                tvDesc.setText(detailBean.getQuestionDesc());
                // Status values other than 1, 2 and 3 leave the label's previous text unchanged.
                switch (detailBean.getStatus()) {
                    case 1:
                        tvStatus.setText(getResources().getString(R.string.submitted));
                        break;
                    case 2:
                        tvStatus.setText(getResources().getString(R.string.processed));
                        break;
                    case 3:
                        tvStatus.setText(getResources().getString(R.string.resolved));
                        break;
                }

                // Each successful load sets result code 101 with the bean, replacing any result
                // set by an earlier load, so the caller gets the latest detail when this screen
                // closes.
                Intent intent = new Intent();
                intent.putExtra("FeedbackDetailBean",detailBean);
                setResult(101,intent);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    /**
     * Grid adapter over the question image URLs, with one ImageHolder per URL. Its click handler
     * reads rvPic's layout manager to find where each thumbnail sits on screen.
     */
    private class ImageGridAdapter extends RecyclerView.Adapter {

        /**
         * The constructor replaces this initial list with the given list itself.
         */
        private List<String> imageUrls = new ArrayList<>();

        public ImageGridAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public int getLayoutResId(int viewType) {
            return R.layout.dynamic_item_grid_image_layout;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageHolder(parent, viewType);
        }

        public ImageHolder createImageHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false));
        }


        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderItem, final int position) {
            ImageHolder holder = (ImageHolder) holderItem;
            bindImageHolder(holder, position);
        }


        public void bindImageHolder(ImageHolder holder, final int position) {
            // 244 is divided by the column count in integer arithmetic before the float cast, so
            // any fraction is dropped before dp2px. DiskCacheStrategy.DATA caches the fetched
            // source data. The def_dynamic drawable shows while loading and on failure.
            Glide.with(FeedBackDetailActivity.this)
                    .load(ImageUrlUtils.buildImageUrl(WEApplication.getInstance(), imageUrls.get(position),
                            ViewUtils.dp2px((float) (244 / ImageUrlUtils.getColumnCount(imageUrls.size())))))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.def_dynamic)
                            .error(R.drawable.def_dynamic)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)).into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One ThumbViewInfo is built for every URL, not just the tapped one, so the
                    // preview can page through all the images.
                    ArrayList<ThumbViewInfo> thumbViewInfoList = new ArrayList<>();
                    thumbViewInfoList.clear();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        String url = imageUrls.get(i);
                        ThumbViewInfo info = new ThumbViewInfo(url);
                        RecyclerView.LayoutManager layoutManager = rvPic.getLayoutManager();
                        // findViewByPosition returns only items that are currently laid out.
                        // Others keep an empty Rect as their bounds.
                        View itemView = layoutManager.findViewByPosition(i);
                        Rect bounds = new Rect();
                        if (itemView != null) {
                            ImageView thumbView = itemView.findViewById(R.id.iv_dynamic_item);
                            thumbView.getGlobalVisibleRect(bounds);
                        }
                        info.setBounds(bounds);
                        thumbViewInfoList.add(info);
                    }
                    // The preview opens at the tapped image, allows single-fling navigation and
                    // shows a number indicator.
                    GPreviewBuilder.from(FeedBackDetailActivity.this)
                            .setData(thumbViewInfoList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();

                }
            });
        }


    }

    /**
     * Holds the image view of one grid cell. It is looked up once here so binding does not search
     * the row again.
     */
    private class ImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_dynamic_item);
        }
    }
}
