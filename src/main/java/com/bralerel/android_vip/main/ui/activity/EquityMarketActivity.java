/*
 * Shows a market screen with four lists: brand logos, a category strip, the brands of the selected
 * category with their goods (rvMarket), and an index of those same brands (rvIndex). The
 * presenter's results arrive in handleMessage: category data fills the category and brand lists,
 * and brand data fills the logo list. The brands list is shared by the goods adapter and the index
 * adapter, so both show the same items and selected flags. Tapping a category swaps brands,
 * tapping an index entry smooth-scrolls rvMarket to that brand, and scrolling rvMarket moves the
 * index selection. selectedPosition and ignoreScroll keep those last two from fighting each other.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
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
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.BrandBean;
import com.bralerel.android_vip.main.model.entity.CategoryBean;
import com.bralerel.android_vip.main.model.entity.CategoryListBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.EquityMarketPresenter;
import com.bralerel.android_vip.main.ui.adapter.BrandGoodsAdapter;
import com.bralerel.android_vip.main.ui.adapter.BrandIndexAdapter;
import com.bralerel.android_vip.main.ui.adapter.BrandLogoAdapter;
import com.bralerel.android_vip.main.ui.adapter.CategoryAdapter;
import com.bralerel.android_vip.user.ui.activity.MyGoodsOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class EquityMarketActivity extends BaseActivity<EquityMarketPresenter> implements MultiStateView.OnRetryClickListener,MvpView {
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
    @BindView(R.id.tv_all_logo)
    TextView tvAllLogo;
    @BindView(R.id.rv_logo)
    RecyclerView rvLogo;
    @BindView(R.id.hang_indicator)
    RecyclerView hangIndicator;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.rv_market)
    RecyclerView rvMarket;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Reused for every navigation; it holds only the most recently built Intent.
     */
    private Intent intent;

    private BrandLogoAdapter logoAdapter;
    private CategoryAdapter categoryAdapter;
    private BrandIndexAdapter brandIndexAdapter;
    private BrandGoodsAdapter brandAdapter;

    /**
     * Full category list from the last response. categories is filled from it with the same
     * CategoryBean objects, so selected flags set on one show in the other.
     */
    private List<CategoryBean> allCategories = new ArrayList<>();
    private List<CategoryBean> categories = new ArrayList<>();
    /**
     * Backs logoAdapter; refilled in place on each brand response.
     */
    private List<BrandBean> logoBrands = new ArrayList<>();
    /**
     * Shared by brandAdapter and brandIndexAdapter, which are both built on this list instance. It
     * must be changed in place with clear and addAll; a reassigned list would leave both adapters
     * showing the old one.
     */
    private List<BrandBean> brands = new ArrayList<>();

    // 是否忽略滑动监听
    private boolean ignoreScroll;
    /**
     * Snaps the target item to the start, so the chosen brand lands at the top of rvMarket rather
     * than at the nearest edge.
     */
    private LinearSmoothScroller smoothScroller;
    /**
     * Index into brands of the brand treated as selected. It is compared with rvMarket's first
     * visible item to skip updates when nothing changed.
     */
    private int selectedPosition;
    /**
     * Sends both requests; their results come back later through handleMessage. It returns
     * silently if no presenter is set.
     */
    private void loadData() {
        if (mPresenter == null)
            return;

        mPresenter.getGoodsCategories(Message.obtain(this));
        mPresenter.getGoodsBrands(Message.obtain(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBar(this);
        return R.layout.activity_equity_market;
    }

    public EquityMarketPresenter createPresenter() {
        return new EquityMarketPresenter(AppComponent.from(this));
    }

    @Override
    public EquityMarketPresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText("权益超市");
        multiStateView.setOnRetryClickListener(this);
        ViewUtils.configRecyclerView(rvLogo, new KrLayoutManager(this));
        rvLogo.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0, 0, ViewUtils.dp2px(6.0F)));
        logoAdapter = new BrandLogoAdapter(logoBrands);
        // Any logo tap opens the full brand list; the tapped position is not used.
        logoAdapter.setOnItemClickListener((adapter, view, position) -> {
            intent = new Intent(EquityMarketActivity.this, AllBrandActivity.class);
            startActivity(intent);
            UmengAgent.onEvent(EquityMarketActivity.this, "click_equity_all");
        });
        logoAdapter.bindToRecyclerView(rvLogo);
        ViewUtils.configRecyclerView(hangIndicator, new KrLayoutManager(this));
        hangIndicator.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0, 0, ViewUtils.dp2px(12.0F)));
        categoryAdapter = new CategoryAdapter(categories);
        // Clears the selected flag on every category and every brand, then selects the tapped
        // category. Its brands are copied into the shared brands list, the first one is selected,
        // and rvMarket goes back to the top. Example: tapping position 2 shows category 2's brands
        // with brand 0 highlighted in the index.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (CategoryBean bean :
                    categories) {
                bean.setSelected(false);
                for (BrandBean brandBean: bean.getGoodsBrands()) {
                    brandBean.setSelected(false);
                }
            }
            hangIndicator.smoothScrollToPosition(position);
            categories.get(position).setSelected(true);
            adapter.notifyDataSetChanged();

            // Clear plus addAll keeps the same list instance that both brand adapters hold.
            brands.clear();
            brands.addAll(categories.get(position).getGoodsBrands());
            if (brands.size() > 0) {
                brands.get(0).setSelected(true);
            }
            brandAdapter.notifyDataSetChanged();
            // Set before scrollToPosition(0), so the onScrolled callback from that jump finds
            // position 0 equal to selectedPosition and changes nothing.
            selectedPosition = 0;
            rvMarket.scrollToPosition(0);

            brandIndexAdapter.notifyDataSetChanged();

            UmengAgent.onEvent(EquityMarketActivity.this, "click_equity_category");
        });
        categoryAdapter.bindToRecyclerView(hangIndicator);
        ViewUtils.configRecyclerView(rvMarket, new KrLayoutManager(this));
        rvMarket.addItemDecoration(new SpaceItemDecoration(0, 0, 0, ViewUtils.dp2px(20.0F), 0, 0));
        rvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止时对忽略标志位复位
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ignoreScroll = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires rvMarket's layout manager, the KrLayoutManager set above, to
                // be a LinearLayoutManager.
                int firstVisibleItemPosition = ((LinearLayoutManager) rvMarket.getLayoutManager()).findFirstVisibleItemPosition();
                // 判断当前置顶位置是否变化
                if (selectedPosition == firstVisibleItemPosition) {
                    // Most scroll callbacks fall here, because the top item only changes when a
                    // brand boundary passes.
                    return;
                }

                // 判断当前是否允许改变
                if (ignoreScroll) {
                    // After an index tap, ignoreScroll stays true for the whole smooth scroll, so
                    // brands passed on the way do not take the selection. It is cleared once
                    // scrolling goes idle.
                    return;
                }

                // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing
                // is laid out. Positions at or beyond brands.size(), such as the footer set on
                // brandAdapter, have no brand, and brands.get would throw for them.
                if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= brands.size()) {
                    return;
                }

                // 更新 position
                selectedPosition = firstVisibleItemPosition;

                // Keeps a single selection by clearing every flag before marking the brand now at
                // the top, then refreshes the index list.
                for (BrandBean bean : brands) {
                    bean.setSelected(false);
                }
                brands.get(firstVisibleItemPosition).setSelected(true);
                brandIndexAdapter.notifyDataSetChanged();
            }
        });
        brandAdapter = new BrandGoodsAdapter(brands);
        brandAdapter.setFooterView(createFooterView());
        brandAdapter.bindToRecyclerView(rvMarket);
        // Goods whose type is "CARD" open the card detail screen; any other type, including null,
        // opens the direct detail screen. The constant-first equals cannot throw on a null type.
        // The goods id is passed under the "goods_id" extra.
        brandAdapter.setOnGoodsClickListener((brandPosition, goodsPosition) -> {

            if ("CARD".equals(brands.get(brandPosition).getGoods().get(goodsPosition).getGoodsType())) {
                intent = new Intent(EquityMarketActivity.this, GoodsDetailCardActivity.class);
            } else {
                intent = new Intent(EquityMarketActivity.this, GoodsDetailDirectActivity.class);
            }
            intent.putExtra("goods_id", brands.get(brandPosition).getGoods().get(goodsPosition).getGoodsId());
            startActivity(intent);
        });

        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        ViewUtils.configRecyclerView(rvIndex, new KrLayoutManager(this));
        brandIndexAdapter = new BrandIndexAdapter(brands);
        // Sets selectedPosition and ignoreScroll before scrolling starts. ignoreScroll makes
        // onScrolled skip the brands passed during the smooth scroll. selectedPosition makes it
        // return early once the scroll settles on the tapped brand. The app bar is also collapsed.
        brandIndexAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedPosition = position;
            ignoreScroll = true;
            appBar.setExpanded(false);
            LinearLayoutManager layoutManager = ((LinearLayoutManager) rvMarket.getLayoutManager());

            // 平滑切换
            smoothScroller.setTargetPosition(position);
            // The one smoothScroller is reused, so its target position has to be set before each
            // startSmoothScroll.
            layoutManager.startSmoothScroll(smoothScroller);

            for (BrandBean bean : brands) {
                bean.setSelected(false);
            }
            brands.get(position).setSelected(true);
            adapter.notifyDataSetChanged();

            UmengAgent.onEvent(EquityMarketActivity.this, "click_equity_brand");
        });
        brandIndexAdapter.bindToRecyclerView(rvIndex);

        // Runs last, once every adapter exists.
        loadData();
    }

    private View createFooterView() {
        // The parent supplies layout params only; passing false leaves attaching the view to
        // brandAdapter.
        return getLayoutInflater().inflate(R.layout.quick_footer, (ViewGroup) rvMarket.getParent(), false);
    }

    @OnClick({R.id.iv_back_image, R.id.btn_right_1, R.id.btn_right_2, R.id.tv_all_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.btn_right_1:
                intent = new Intent(EquityMarketActivity.this, MyGoodsOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_right_2:
                break;
            case R.id.tv_all_logo:
                intent = new Intent(this, AllBrandActivity.class);
                startActivity(intent);

                UmengAgent.onEvent(this, "click_equity_all");
                break;
        }
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void offNetClick(View view) {
        loadData();
    }



    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                // Any non-empty list replaces the logos. A null or empty one leaves the logo list
                // empty, and it is still refreshed.
                List<BrandBean> brandList = (List<BrandBean>) message.obj;
                logoBrands.clear();
                if (brandList != null && brandList.size() > 0) {
                    logoBrands.addAll(brandList);
                }
                logoAdapter.notifyDataSetChanged();
                break;
            case 1:
                // Content state is set before the data is checked. A null or empty category
                // response therefore shows content with the earlier lists left unchanged.
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                CategoryListBean list = (CategoryListBean) message.obj;
                if (list != null
                        && list.getGoodsCategories() != null
                        && list.getGoodsCategories().size() > 0) {
                    allCategories.clear();
                    allCategories.addAll(list.getGoodsCategories());
                    // Preselects the first category and its first brand on the shared objects, to
                    // match what a category tap does, before they are copied into categories and
                    // brands.
                    allCategories.get(0).setSelected(true);
                    if (allCategories.get(0).getGoodsBrands() != null && allCategories.get(0).getGoodsBrands().size() > 0) {
                        allCategories.get(0).getGoodsBrands().get(0).setSelected(true);
                    }
                    categories.clear();
                    categories.addAll(allCategories);

                    brands.clear();
                    // Replaced in place like in the category tap, so both brand adapters see the
                    // new brands.
                    brands.addAll(categories.get(0).getGoodsBrands());

                    brandAdapter.notifyDataSetChanged();
                    categoryAdapter.notifyDataSetChanged();
                    brandIndexAdapter.notifyDataSetChanged();
                }
                break;
            // 请求失败
            case -999999:
                // Switches to the error view and shows the network error toast through the
                // application context.
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                ToastTools.showKrToast(WEApplication.getContext(), WEApplication.getContext().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            default:
                break;
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
