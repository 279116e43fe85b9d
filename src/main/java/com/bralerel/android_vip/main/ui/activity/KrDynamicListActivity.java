/*
 * Shows a list screen with a tab strip above a ViewPager. initView supplies the layout, then
 * initData sets two tab titles and builds the pager through setupPager. The tab strip takes its
 * tabs from titles through NavigatorAdapter, while the pager takes its pages from the fragments
 * list. Tapping a tab moves the pager to that tab's index. Clicks on the back control and the
 * search row arrive through Onclick, which either finishes the screen or opens SearchTeamActivity.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.FragmentListAdapter;
import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;
import com.bralerel.android_vip.common.widget.indicator.ViewPagerHelper;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.SalonColorTransitionTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.adapter.NewTeamFragment;
import com.bralerel.android_vip.member.ui.activity.SearchTeamActivity;

import java.util.ArrayList;
import java.util.List;

public class KrDynamicListActivity extends BaseActivity implements MvpView {

    @BindView(R.id.root_indicator)
    MagicIndicator rootIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;

    private CommonNavigator navigator;
    private List<Fragment> fragments = null;
    private NewTeamFragment industryFragment;
    private NewTeamFragment latestFragment;
    private FragmentListAdapter fragmentAdapter;
    private Intent searchTeamIntent;

    private String[] titles;
    /**
     * The first two hex digits are alpha: 0x7f keeps the grey 333333 at about half opacity.
     * selectedColor has no alpha digits, so it is fully opaque.
     */
    public static int normalColor = Color.parseColor("#7f333333");
    public static int selectedColor = Color.parseColor("#FFC500");

    /**
     * Ignores every presenter message; this screen changes no state in response to one.
     */
    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Builds a new MainPresenter on each call, and obtainPresenter returns it directly, so two
     * calls give two instances.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtain(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_salon_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before setupPager because NavigatorAdapter reads titles for the tab count and
        // the tab labels.
        titles = new String[]{"最新资讯", "行业新闻"};
        setupPager();
    }

    private void setupPager() {
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new NavigatorAdapter());
        navigator.setAdjustMode(true);
        rootIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(rootIndicator, viewPager);
        fragments = new ArrayList<>();
        // The null checks keep the same fragment instances if setupPager runs again, while the
        // list and the adapter are recreated each time.
        if (latestFragment == null) {
            latestFragment = new NewTeamFragment();
        }

        if (industryFragment == null) {
            industryFragment = new NewTeamFragment();
        }
        // Only the first page is shown
        fragments.add(latestFragment);
        fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // Starts on index 0, whose tab label is titles[0].
        viewPager.setCurrentItem(0);
    }


    class NavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // The tab count follows titles, so adding a title adds a tab.
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The line is 3dp tall with a 1.5dp corner radius, half its height; both are converted
            // to pixels for the current screen density.
            indicator.setLineHeight(ViewUtils.dp2px(3.0f));
            indicator.setRoundRadius(ViewUtils.dp2px(1.5f));
            indicator.setMode(1);
            indicator.setColors(getResources().getColor(R.color.kr_yellow));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Created as a SalonColorTransitionTitleView but held as a SimplePagerTitleView for
            // the color and text setters.
            SimplePagerTitleView pagerTitleView = new SalonColorTransitionTitleView(context);
            pagerTitleView.setNormalColor(normalColor);
            pagerTitleView.setSelectedColor(selectedColor);

            pagerTitleView.setTextSize(14.0f);
            pagerTitleView.setText(titles[index]);
            // index is final so this listener can capture it; a tap on the tab moves the pager to
            // that index.
            pagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            return pagerTitleView;
        }
    }


    @OnClick({R.id.iv_back_image, R.id.ll_search_team})
    public void Onclick(View v) {
        // Dispatches by view id; any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.ll_search_team:
                // The event is logged on every tap, before navigation starts.
                UmengAgent.onEvent(this, "discover_search_team");
                // The intent is built on the first tap and reused after that, since nothing in it
                // changes between taps.
                if (searchTeamIntent == null) {
                    searchTeamIntent = new Intent(this, SearchTeamActivity.class);
                }
                startActivity(searchTeamIntent);
                break;
        }
    }

    /**
     * Empty, so presenter calls to show or hide loading have no visible effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
