/*
 * Shows every brand grouped by category, using a category indicator list and a brand list kept in
 * step, both filled from the category data that handleMessage receives after loadBrandData asks
 * the presenter. Tapping a category smooth-scrolls the brand list until that category's row snaps
 * to the top, while a manual scroll moves the indicator selection to the first visible row; the
 * isSmoothScrolling flag keeps these two behaviours from fighting during a programmatic scroll.
 * Tapping a brand toggles its selection and attaches its goods to a section at the end of its
 * five-item group. Tapping a goods item opens one of two detail screens, chosen by its type.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.StatusBarUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.CategoryBean;
import com.bralerel.android_vip.main.model.entity.CategoryListBean;
import com.bralerel.android_vip.main.model.entity.MarketSection;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.EquityMarketPresenter;
import com.bralerel.android_vip.main.ui.adapter.BrandSectionAdapter;
import com.bralerel.android_vip.main.ui.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部品牌界面
 */
public class AllBrandActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_right_1)
    ImageView ivRight1;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.btn_right_1)
    RelativeLayout btnRight1;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.tv_right_2)
    TextView tvRight2;
    @BindView(R.id.btn_right_2)
    RelativeLayout btnRight2;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * allCategories holds the last loaded result. categories is the list object handed to both
     * adapters at construction, so it is refilled in place rather than reassigned.
     */
    private List<CategoryBean> allCategories = new ArrayList<>();
    private List<CategoryBean> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private BrandSectionAdapter brandAdapter;
    private Intent detailIntent;
    private LinearSmoothScroller smoothScroller;
    /**
     * Doubles as a brand-list row index, because the brand adapter is built from the same
     * categories list; onScrolled compares the first visible row with it to skip repeated work.
     */
    private int currentPosition;//当前选中分类的位置
    /**
     * Set by scrollToCategory before a programmatic scroll and cleared only when the brand list
     * goes idle, so the rows passed during that scroll do not reselect categories.
     */
    private boolean isSmoothScrolling;//是否在滚动中，防止计算产生错误


    @Override
    public int initView(Bundle savedInstanceState) {
        // Applies the status bar setup, then returns the layout id this screen uses.
        StatusBarUtils.setStatusBar(this);
        return R.layout.activity_all_brand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText("全部品牌");
        multiStateView.setOnRetryClickListener(this);
        ivRight1.setVisibility(View.GONE);
        ivRight2.setVisibility(View.GONE);
        // SNAP_TO_START on both axes brings a target row to the top edge of the brand list,
        // instead of stopping once it is merely visible at whichever edge is nearest.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;//目标项对齐到起始位置
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        //初始化分类指示器
        ViewUtils.setupRecyclerView(rvIndicator, new KrLayoutManager(this));
        rvIndicator.addItemDecoration(new SpaceItemDecoration(0, 0, 0,
                0, 0, ViewUtils.dp2px(12.0F)));
        categoryAdapter = new CategoryAdapter(categories);
        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                scrollToCategory(position);
                UmengAgent.onEvent(AllBrandActivity.this, "click_equity_category");
            }
        });
        categoryAdapter.bindToRecyclerView(rvIndicator);

        //初始化品牌列表
        ViewUtils.setupRecyclerView(rvBrand, new KrLayoutManager(AllBrandActivity.this));
        rvBrand.addItemDecoration(new SpaceItemDecoration(0, 0, 0,
                ViewUtils.dp2px(16.0F), 0, 0));
        rvBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isSmoothScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the layout manager set up above to be a LinearLayoutManager.
                int findFirstVisibleItemPosition = ((LinearLayoutManager) rvBrand.getLayoutManager())
                        .findFirstVisibleItemPosition();
                if (currentPosition == findFirstVisibleItemPosition)
                    return;

                // Ignores rows passed during a scroll started by scrollToCategory, because the
                // tapped category is already selected.
                if (isSmoothScrolling)
                    return;

                // Maps the first visible brand row to a category index. For example, if row 3
                // reaches the top, category 3 becomes the only selected category and the indicator
                // scrolls to it.
                currentPosition = findFirstVisibleItemPosition;
                rvIndicator.smoothScrollToPosition(currentPosition);
                for (CategoryBean category : categories) {
                    category.setSelected(false);
                }
                categories.get(currentPosition).setSelected(true);
                categoryAdapter.notifyDataSetChanged();
            }
        });
        //初始化商品列表
        brandAdapter = new BrandSectionAdapter(categories);
        brandAdapter.setFooterView(createFooterView());
        brandAdapter.setOnSectionClickListener(new BrandSectionAdapter.OnSectionClickListener() {
            @Override
            public void onBrandClick(int categoryPosition, int brandPosition) {
                boolean clear = false;
                for (int i = 0; i < categories.size(); i++) {
                    CategoryBean category = categories.get(i);
                    for (int j = 0; j < category.getSectionBrands().size(); j++) {
                        MarketSection marketSection = category.getSectionBrands().get(j);
                        if (i == categoryPosition && j == brandPosition && marketSection.t.isSelected()) {
                            clear = true;
                        }
                        if (marketSection.isHeader) {
                            marketSection.setSectionList(null);
                        } else {
                            marketSection.t.setSelected(false);
                        }
                    }
                }
                if (!clear) {
                    categories.get(categoryPosition).getSectionBrands().get(brandPosition).t.setSelected(true);
                    // Picks the section that receives the goods: the item that closes the
                    // five-item group containing the tap (index 4, 9, 14 and so on), or the last
                    // section if that group is incomplete. Example: with 12 sections and
                    // brandPosition 6, i=4 fails and i=9 passes, so pos is 9. With 8 sections and
                    // brandPosition 6, no i below 8 passes, so pos stays 7.
                    int pos = categories.get(categoryPosition).getSectionBrands().size() - 1;
                    for (int i = 4; i < categories.get(categoryPosition).getSectionBrands().size(); i += 5) {
                        if (brandPosition < i) {
                            pos = i;
                            break;
                        }
                    }
                    categories.get(categoryPosition).getSectionBrands().get(pos).setSectionList(categories.get(categoryPosition).
                            getSectionBrands().get(brandPosition).t.getGoods());
                }
                brandAdapter.notifyDataSetChanged();
                UmengAgent.onEvent(AllBrandActivity.this, "click_equity_brand");
            }

            @Override
            public void onGoodsClick(int categoryPosition, int brandPosition, int goodsPosition) {
                if ("CARD".equals(categories.get(categoryPosition).
                        getGoodsBrands().get(brandPosition).getGoods().get(goodsPosition).getGoodsType())) {
                    detailIntent = new Intent(AllBrandActivity.this, GoodsDetailCardActivity.class);
                } else {
                    detailIntent = new Intent(AllBrandActivity.this, GoodsDetailDirectActivity.class);
                }
                detailIntent.putExtra("goods_id", categories.get(categoryPosition).
                        getGoodsBrands().get(brandPosition).getGoods().get(goodsPosition).getGoodsId());
                startActivity(detailIntent);
            }
        });
        brandAdapter.bindToRecyclerView(rvBrand);
        //加载数据
        loadBrandData();


    }

    /**
     * Sets isSmoothScrolling before the scroll starts, so onScrolled leaves the selection alone.
     * Sets currentPosition up front, so the row comparison already matches when the scroll lands.
     * The selection is then cleared on all categories and placed on the tapped one before the
     * indicator is refreshed.
     */
    private void scrollToCategory(int position) {
        isSmoothScrolling = true;
        currentPosition = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvBrand.getLayoutManager();
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
        for (CategoryBean category : categories) {
            category.setSelected(false);
        }
        rvIndicator.smoothScrollToPosition(position);
        categories.get(position).setSelected(true);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the presenter for the category list, using a message addressed to this view;
     * offNetClick calls this again to retry.
     */
    private void loadBrandData() {
        ((EquityMarketPresenter) mPresenter).getCategoryList(Message.obtain(this));
    }

    private View createFooterView() {
        // Uses the brand list's parent for layout parameters but passes attachToRoot as false, so
        // the adapter places the view itself.
        return getLayoutInflater().inflate(R.layout.quick_footer, (ViewGroup) rvBrand.getParent(), false);
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void offNetClick(View view) {
        loadBrandData();
    }


    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_image) {
            finish();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Presenter obtainPresenter() {
        // Each call builds a new presenter through createPresenter.
        return createPresenter();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The success case shows the content state even when the list comes back empty, but it
            // replaces the data only when at least one category arrived. The first category is
            // pre-selected to match the brand list, which starts at its top.
            case 1:
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                CategoryListBean categoryListBean = (CategoryListBean) msg.obj;
                if (categoryListBean != null && categoryListBean.getGoodsCategories() != null &&
                        categoryListBean.getGoodsCategories().size() > 0) {
                    allCategories.clear();
                    allCategories.addAll(categoryListBean.getGoodsCategories());
                    allCategories.get(0).setSelected(true);
                    categories.clear();
                    categories.addAll(allCategories);
                    brandAdapter.notifyDataSetChanged();
                    categoryAdapter.notifyDataSetChanged();
                }
                break;
            // Shows the error state and a network-error toast; the lists already loaded stay as
            // they were.
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                ToastTools.showKrToast(WEApplication.getContext(), WEApplication.getContext().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
        }
    }

    /**
     * Builds the presenter from this activity's AppComponent; obtainPresenter relies on it.
     */
    public EquityMarketPresenter createPresenter() {
        return new EquityMarketPresenter(AppComponent.obtain(this));
    }
}
