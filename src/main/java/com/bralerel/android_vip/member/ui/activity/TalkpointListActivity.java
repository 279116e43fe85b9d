/*
 * Shows newest and hottest talkpoints as two tabs, each backed by its own fragment in a ViewPager.
 * initData builds the tab titles first, because initViews installs a navigator adapter that reads
 * titles for its tab count and labels. initViews then binds the indicator to the pager and adds
 * the two fragments in the same order as the titles, so tab index and page index line up. The
 * right title opens the talkpoint creation screen after a permission check, and the MVP callbacks
 * do nothing.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.fragment.NewTalkPointFragment;
import com.bralerel.android_vip.member.ui.fragment.NewTalkpointListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新近圈子和热门圈子
 */
public class TalkpointListActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;

    @BindView(R.id.root_indicator)
    MagicIndicator rootIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Order gives the page order: index 0 is newest and index 1 is hottest, matching titles.
     */
    private List<Fragment> fragments = null;
    private FragmentListAdapter pagerAdapter;
    private CommonNavigator navigator;
    /**
     * The null checks in initViews mean each fragment is created once per activity instance.
     */
    private NewTalkpointListFragment newestFragment;
    private NewTalkPointFragment hottestFragment;
    private String[] titles;
    private Intent intent;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_talkpoint_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before initViews, since TalkpointTabAdapter reads titles.length and
        // titles[index].
        titles = new String[]{
                getString(R.string.newest),
                getString(R.string.hottest)
        };
        initViews();
    }

    /**
     * This screen has no presenter replies to handle.
     */
    @Override
    public void handleMessage(Message msg) {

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

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this));
    }

    private void initViews() {
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new TalkpointTabAdapter());
        navigator.setAdjustMode(true);
        rootIndicator.setNavigator(navigator);
        // Keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(rootIndicator, viewPager);
        fragments = new ArrayList<>();
        if (newestFragment == null) {
            newestFragment = new NewTalkpointListFragment();
        }
        if (hottestFragment == null) {
            hottestFragment = new NewTalkPointFragment();
        }
        fragments.add(newestFragment);
        fragments.add(hottestFragment);

        // The pages come from the fragments list, so the page count equals fragments.size() (2).
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the newest tab.
        viewPager.setCurrentItem(0);
    }


    /**
     * Turns titles into tab views and a shared underline indicator; an inner class, so it can read
     * titles and viewPager.
     */
    class TalkpointTabAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // Sizes are given in dp and converted with dp2px, so the underline keeps its
            // proportions across screen densities.
            indicator.setLineHeight(ViewUtils.dp2px(3.0F));
            indicator.setRoundRadius(ViewUtils.dp2px(1.5f));
            indicator.setLineWidth(ViewUtils.dp2px(24.0F));
            indicator.setMode(2);
            indicator.setColors(getResources().getColor(R.color.kr_yellow));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView tabTitleView = new ColorTransitionPagerTitleView(context);
            // Unselected and selected title colours reuse the colour resources defined on
            // ReserveRoomActivity.
            tabTitleView.setNormalColor(getResources().getColor(ReserveRoomActivity.colorGray));
            tabTitleView.setSelectedColor(getResources().getColor(ReserveRoomActivity.colorBlack));
            tabTitleView.setTextSize(18);
            tabTitleView.setText(titles[index]);

            // Tapping a tab switches the pager to the page at the same index; index is final so
            // the listener can capture it.
            tabTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            return tabTitleView;
        }
    }
    @OnClick({R.id.iv_back_image, R.id.tv_right_title})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_right_title:
                // Permission is checked before the analytics event, so denied taps are not counted
                // here.
                if (!KrPermission.checkAll(TalkpointListActivity.this, "TalkpointBase"))
                    return;
                UmengAgent.onEvent(TalkpointListActivity.this, "click_create_talkpoint");// 友盟统计

                intent = new Intent(TalkpointListActivity.this, CreateTalkPointActivity.class);
                // Tags this screen as the entry point, with a different value from the one the
                // search screen sends.
                intent.putExtra("extra_enter_form_type", "TalkpointList");
                startActivity(intent);
                break;
        }
    }


}
