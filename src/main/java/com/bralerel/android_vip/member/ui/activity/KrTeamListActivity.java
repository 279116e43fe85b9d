/*
 * Shows two swipeable tabs of teams, new teams and popular teams, each a fragment, under a tab
 * strip with a sliding underline, plus a search entry. initData fills the titles, then initTabs
 * links strip, pager and fragments, which must share the same index order. Tapping search opens
 * SearchTeamActivity and records an analytics event, but only when the login check passes. The
 * activity sends no requests itself, and its handleMessage ignores every message.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.fragment.PopTeamListFragment;
import com.bralerel.android_vip.member.ui.fragment.TeamListFragment;

import java.util.ArrayList;
import java.util.List;

public class KrTeamListActivity extends BaseActivity implements MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.root_indicator)
    MagicIndicator rootIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private TeamListFragment newFragment;
    private PopTeamListFragment popFragment;
    private List<Fragment> fragments = null;
    /**
     * Labels for the tabs. Their count sets how many tabs the strip shows.
     */
    private String[] titles;
    private FragmentListAdapter pagerAdapter;
    private CommonNavigator navigator;
    /**
     * Created on the first search tap and reused for every later one.
     */
    private Intent searchIntent;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_kr_team_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be set before initTabs, since the strip adapter reads titles for the tab count and
        // the labels.
        titles = new String[] {getString(R.string.new_team), getString(R.string.pop_team)};
        initTabs();
    }

    @OnClick({R.id.iv_back_image, R.id.ll_search_team})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.iv_back_image:
                finish();
                break;

            case R.id.ll_search_team:
                // Stops before the discover_search_team event is recorded, so only taps that pass
                // the login check are counted and open search.
                if (!KrPermission.checkLogin(this)){
                    return;
                }
                UmengAgent.onEvent(this, "discover_search_team");
                if (searchIntent == null){
                    searchIntent = new Intent(this, SearchTeamActivity.class);
                }
                startActivity(searchIntent);
                break;
        }
    }

    private void initTabs() {
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new KrTeamListTabAdapter());
        navigator.setAdjustMode(true);
        rootIndicator.setNavigator(navigator);
        // Forwards the pager's page changes to the strip, so the underline and the selected title
        // follow swipes.
        ViewPagerHelper.bind(rootIndicator, viewPager);

        fragments = new ArrayList<>();
        // Each fragment is created only when not already held. Index 0 holds the new-team list and
        // index 1 the popular one, matching titles.
        if (newFragment == null) {
            newFragment = new TeamListFragment();
        }
        if (popFragment == null) {
            popFragment = new PopTeamListFragment();
        }
        fragments.add(newFragment);
        fragments.add(popFragment);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the new-teams tab.
        viewPager.setCurrentItem(0);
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
    public void handleMessage(Message message) {

    }

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.create(this));
    }

    /**
     * Builds one title view per entry in titles and a single underline indicator for the strip.
     */
    class KrTeamListTabAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(ViewUtils.dpToPx(3.0f));
            // The 1.5dp corner radius is half of the 3dp line height, which gives the 24dp line
            // round ends.
            indicator.setRoundRadius(ViewUtils.dpToPx(1.5f));
            indicator.setLineWidth(ViewUtils.dpToPx(24.0f));
            indicator.setMode(2);
            indicator.setColors(getResources().getColor(R.color.kr_yellow));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
            // Unselected titles take the gray color id held by ReserveRoomActivity and the
            // selected one takes its black.
            pagerTitleView.setNormalColor(getResources().getColor(ReserveRoomActivity.colorGray));
            pagerTitleView.setSelectedColor(getResources().getColor(ReserveRoomActivity.colorBlack));
            pagerTitleView.setTextSize(18);
            pagerTitleView.setText(titles[index]);
            pagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each title keeps its own final index, so tapping it shows the matching page.
                    viewPager.setCurrentItem(index);
                }
            });
            return pagerTitleView;
        }
    }
}
