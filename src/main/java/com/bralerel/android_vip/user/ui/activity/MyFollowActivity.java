/*
 * Shows two swipeable tabs, a MyFollowFragment and a MyFansFragment, under a MagicIndicator whose
 * titles come from the follow_blank and fans_blank strings. initData fills titles, and setupPager
 * builds a CommonNavigator fed by FollowTabAdapter and binds it to the ViewPager.
 * MyFollowTitleEvent posts on the event bus rewrite one title with a count in parentheses and make
 * the navigator rebuild its tabs. FollowTabAdapter draws the parenthesised part smaller. The back
 * view finishes the activity.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.event.MyFollowTitleEvent;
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
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.TabPagerAdapter;
import com.bralerel.android_vip.user.ui.fragment.MyFansFragment;
import com.bralerel.android_vip.user.ui.fragment.MyFollowFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyFollowActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.root_indicator)
    MagicIndicator rootIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Two labels: index 0 is the follow tab and index 1 the fans tab, matching the fragment order.
     * onEvent rewrites entries in place, so the array keeps length 2.
     */
    private String[] titles;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = null;
    private CommonNavigator navigator;
    private MyFollowFragment followFragment;
    private MyFansFragment fansFragment;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_follow;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before setupPager, because the adapter reads titles when the navigator builds
        // its tabs.
        titles = new String[]{getString(R.string.follow_blank), getString(R.string.fans_blank)};
        setupPager();
    }

    private void setupPager() {

        // Kept in a field because onEvent later calls notifyDataSetChanged on this navigator.
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new FollowTabAdapter());
        navigator.setAdjustMode(true);
        rootIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(rootIndicator, viewPager);
        fragments = new ArrayList();
        // Each fragment is created only when its field is still null, which is the case on a new
        // activity instance.
        if (followFragment == null) {
            followFragment = new MyFollowFragment();
        }
        if (fansFragment == null) {
            fansFragment = new MyFansFragment();
        }
        // Order fixes pages: position 0 is the follow fragment and position 1 the fans fragment.
        fragments.add(followFragment);
        fragments.add(fansFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Builds a SquarePresenter from the application component. obtainPresenter returns a new one
     * on each call.
     */
    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this));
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
     * Each event updates only one title. A non-empty followCount wins, and fansCount is used only when
     * followCount is empty. An event with both empty changes nothing and skips the refresh.
     */
    @Subscriber
    public void onEvent(MyFollowTitleEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.getFollowCount())) {
                // The title is rebuilt from the plain string every time, so counts never pile up.
                // For example, followCount "12" makes titles[0] the follow_blank text followed by
                // "(12)".
                titles[0] = getString(R.string.follow_blank) + "(" + event.getFollowCount() + ")";
            } else if (!TextUtils.isEmpty(event.getFansCount())) {
                titles[1] = getString(R.string.fans_blank) + "(" + event.getFansCount() + ")";
            } else {
                return;
            }
            // Makes the navigator ask FollowTabAdapter for title views again, so the new text and
            // its smaller count appear.
            navigator.notifyDataSetChanged();
        }

    }

    /**
     * Supplies the tab strip: one title view per entry in titles, with counts shrunk, and one
     * underline indicator.
     */
    class FollowTabAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Underline is 3 dp tall and 20 dp wide with 1.5 dp rounded corners, used with
            // MODE_EXACTLY and drawn in kr_yellow.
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
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(getResources().getColor(ReserveRoomActivity.colorGray));
            titleView.setSelectedColor(getResources().getColor(ReserveRoomActivity.colorBlack));
            titleView.setTextSize(18);
            String title = titles[position];

            // shrink the count in parentheses
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(title);
            // The span runs from the index of "(" to one past ")". For a title ending in "(12)" it
            // covers exactly "(12)", sized at 14 dp in pixels while the rest keeps size 18. A
            // title with no "(" is shown unchanged.
            if (title.contains("(")) {
                spanBuilder.setSpan(new AbsoluteSizeSpan(ViewUtils.dp2px(14)), title.indexOf("("), title.indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(spanBuilder);
            // position is final so each listener pages the ViewPager to its own tab.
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
