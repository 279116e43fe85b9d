/*
 * Shows two swipeable tabs, labelled from the my_comment and my_praise strings, that hold a
 * MyCommentFragment and a MyTipsFragment. initData fills the titles, then setupPager gives a
 * CommonNavigator, fed by the inner CommentTabAdapter, to the MagicIndicator and binds the
 * indicator to the ViewPager so the tab strip and the pages move together. Tapping a title pages
 * the ViewPager, and the back view closes the screen. handleMessage and the loading hooks have
 * empty bodies.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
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
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.member.ui.adapter.TabPagerAdapter;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.fragment.MyCommentFragment;
import com.bralerel.android_vip.user.ui.fragment.MyTipsFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;

    @BindView(R.id.root_indicator)
    MagicIndicator rootIndicator;
    /**
     * Tab labels: index 0 labels the first page and index 1 the second, in the same order as the
     * fragments list.
     */
    private String[] titles;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = null;
    private CommonNavigator navigator;
    private MyCommentFragment commentFragment;
    private MyTipsFragment tipsFragment;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Filled before setupPager, because the navigator adapter reads titles.length and
        // titles[position] when the indicator builds its tabs.
        titles = new String[]{getString(R.string.my_comment),
                getString(R.string.my_praise)};
        setupPager();
    }

    private void setupPager() {

        // The navigator takes its title views and indicator from CommentTabAdapter. Binding the
        // indicator to the ViewPager lets page scrolls and selections drive the tab strip.
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommentTabAdapter());
        navigator.setAdjustMode(true);
        rootIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(rootIndicator, viewPager);
        fragments = new ArrayList();
        // Each fragment is created only when the field is still null, which is the case on a new
        // activity instance.
        if (commentFragment == null) {
            commentFragment = new MyCommentFragment();
        }
        if (tipsFragment == null) {
            tipsFragment = new MyTipsFragment();
        }
        // Insertion order fixes the page order: position 0 is the comment fragment and position 1
        // the tips fragment, matching titles.
        fragments.add(commentFragment);
        fragments.add(tipsFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the first tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Each call builds a new UserPresenter from the application component, and obtainPresenter
     * returns that result.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Supplies the tab strip: one title view per entry in titles and one underline indicator.
     */
    class CommentTabAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Underline is 3 dp tall and 20 dp wide with 1.5 dp rounded corners. MODE_EXACTLY goes
            // with the fixed setLineWidth value, and the line is drawn in kr_yellow.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(ViewUtils.dp2px(3));
            indicator.setRoundRadius(ViewUtils.dp2px(1.5f));
            indicator.setLineWidth(ViewUtils.dp2px(20));
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(getResources().getColor(R.color.kr_yellow));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            // Titles use the colour ids held by ReserveRoomActivity.colorGray for the normal state
            // and ReserveRoomActivity.colorBlack for the selected state, at text size 18.
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(getResources().getColor(ReserveRoomActivity.colorGray));
            titleView.setSelectedColor(getResources().getColor(ReserveRoomActivity.colorBlack));
            titleView.setTextSize(18);
            titleView.setText(titles[position]);

            // position is final so each listener keeps its own tab index. A tap pages the
            // ViewPager to that index, and the bound indicator follows.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            return titleView;
        }
    }

    /**
     * Only the back view is routed here, and it finishes the activity.
     */
    @OnClick({R.id.iv_back_image})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }
}
