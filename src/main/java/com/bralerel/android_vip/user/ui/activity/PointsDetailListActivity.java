/*
 * Shows a two-tab pager of points fragments with a month selector above it. initData sets
 * queryDate and the visible month from the current date, then calls setupViewPager. setupViewPager
 * wires a navigator whose TitleAdapter reads titles, so titles must be set first. Tapping the
 * month row opens a SinglePicker, built on first use, over a list of months ending at the current
 * one. A pick updates the label and queryDate and posts a PointsDateEvent on the default EventBus.
 * The picker and selectedIndex persist across openings, so the wheel reopens on the last pick.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.FragmentListAdapter;
import com.bralerel.android_vip.common.event.PointsDateEvent;
import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;
import com.bralerel.android_vip.common.widget.indicator.ViewPagerHelper;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.bralerel.android_vip.common.widget.picker.listeners.OnItemPickListener;
import com.bralerel.android_vip.common.widget.picker.picker.SinglePicker;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.fragment.PointsExpensesFragment;
import com.bralerel.android_vip.user.ui.fragment.PointsIncomeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PointsDetailListActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.root_indicator)
    MagicIndicator rootIndicator;
    @BindView(R.id.switch_date)
    TextView switchDate;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title_detail)
    TextView tvTitleDetail;
    @BindView(R.id.ll_switch_date)
    LinearLayout llSwitchDate;
    private CommonNavigator navigator;
    private String[] titles;
    private FragmentListAdapter pageAdapter;
    private List<Fragment> fragments = null;
    private PointsIncomeFragment incomeFragment;
    private PointsExpensesFragment expenseFragment;
    /**
     * Wheel position restored on each opening; set to the newest month when the list is built,
     * then to each picked index.
     */
    private int selectedIndex = 0;
    private SinglePicker datePicker;
    private String selectedMonth = "";
    /**
     * Start of the chosen month as text in the form yyyy-MM-01 00:00:00; this string is what the
     * date event carries.
     */
    private String queryDate;


    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtain(this));
    }

    @Override
    public BasePresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_points_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titles = new String[]{"收入", "支出"};
        // Uses the same pattern as the picker's month entries, so a picked entry can be turned
        // into a query string by character replacement alone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
        // Day and time are literal text in this pattern, so any date in a month gives its first
        // day at midnight, e.g. a date in May 2021 gives 2021-05-01 00:00:00.
        SimpleDateFormat pickDataFormat = new SimpleDateFormat("yyyy-MM-01 00:00:00");
        Date currentMonth = new Date();
        queryDate = pickDataFormat.format(currentMonth);
        switchDate.setText(dateFormat.format(currentMonth));
        // Must run after titles is set, because the navigator's adapter reads it for the tab count
        // and tab text.
        setupViewPager();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void handleMessage(Message message) {
    }

    private void setupViewPager() {
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new TitleAdapter());
        navigator.setAdjustMode(true);
        rootIndicator.setNavigator(navigator);
        // Keeps the indicator in step with page swipes; the title click handlers move the pager
        // the other way.
        ViewPagerHelper.bind(rootIndicator, viewPager);
        fragments = new ArrayList<>();
        // Existing fragment instances are reused if this runs again, so only the list and adapter
        // are rebuilt.
        if (incomeFragment == null) {
            incomeFragment = new PointsIncomeFragment();
        }
        if (expenseFragment == null) {
            expenseFragment = new PointsExpensesFragment();
        }
        // Add order must match titles: page 0 pairs with the first title and page 1 with the
        // second.
        fragments.add(incomeFragment);
        fragments.add(expenseFragment);
        pageAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_back_image, R.id.ll_switch_date})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;

            case R.id.ll_switch_date:
                showDatePicker();
                break;

        }
    }

    private void showDatePicker() {
        // Built only once, so its month list is fixed at the first opening and does not change
        // while the activity stays open.
        if (datePicker == null) {
            datePicker = new SinglePicker<>(this, buildMonthList());
            datePicker.setWeightEnable(true);
            datePicker.setWheelModeEnable(true);
            datePicker.setTextSize(22);
            datePicker.setTopLineVisible(false);
            datePicker.setCanLoop(false);
            datePicker.setOnItemPickListener(new OnItemPickListener() {
                @Override
                public void onItemPicked(int index, Object item) {
                    // Saved so the next opening restores this wheel position.
                    selectedIndex = index;
                    selectedMonth = item.toString();
                    switchDate.setText(selectedMonth);
                    // "yyyy年MM月" -> "yyyy-MM-01 00:00:00"
                    queryDate = selectedMonth.replace("年", "-").replace("月", "-") + "01 00:00:00";
                    // Subscribers to PointsDateEvent on the default bus receive the new query
                    // string; the initial month set in initData is not posted.
                    EventBus.getDefault().post(new PointsDateEvent(queryDate));
                }
            });
        }
        // Applied on every opening, so the wheel starts at the last pick, or at the newest month
        // before any pick.
        datePicker.setSelectedIndex(selectedIndex);
        datePicker.show();
    }

    /**
     * 展示可选日期列表，这里列出的是 2020-08 到 现在当前月份
     */
    private List<String> buildMonthList() {
        List<String> list = new ArrayList<>();
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Calendar curCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        Date time = new Date(1596211200000L);
        curCalendar.setTime(time);
        nowCalendar.setTime(now);
        // Each pass adds curCalendar's month, then stops once that instant is not before now. If
        // the start day and time fall earlier in the month than now, the current month's instant
        // is still before now. The loop then adds the following month and stops. E.g. on 15 March
        // at noon with an earlier start day, March is added and is still before now, so April is
        // added and ends the loop.
        while (true) {
            String month = format.format(curCalendar.getTime());
            list.add(month);
            if (!curCalendar.getTime().before(nowCalendar.getTime())) {
                break;
            }
            curCalendar.add(Calendar.MONTH, 1);
        }

        //过滤掉下个月
        if (list.size() > 1) {
            list.remove(list.size() - 1);
        }
        // Points the wheel at the newest remaining month; this runs only when the picker is first
        // built.
        selectedIndex = list.size() - 1;
        return list;
    }


    /**
     * Supplies one title view per entry in titles and a single line indicator for the navigator.
     */
    class TitleAdapter extends CommonNavigatorAdapter {

        public TitleAdapter() {
        }


        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // A fixed 3dp-high, 100dp-wide line with 1.5dp rounded ends; MODE_EXACTLY uses the set
            // width rather than the title's width.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(ViewUtils.dp2px(3));
            indicator.setRoundRadius(ViewUtils.dp2px(1.5f));
            indicator.setLineWidth(ViewUtils.dp2px(100));
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(getResources().getColor(R.color.kr_yellow));
            return indicator;
        }

        /**
         * 返回对应的ITitleView，即导航栏每个Item展示的view。
         */
        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            // Both color resource ids are read from static fields on ReserveRoomActivity.
            colorTransitionPagerTitleView.setNormalColor(getResources().getColor(ReserveRoomActivity.colorGray));
            colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(ReserveRoomActivity.colorBlack));
            colorTransitionPagerTitleView.setTextSize(16);
            colorTransitionPagerTitleView.setText(titles[index]);
            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is final so each listener captures its own tab's position.
                    viewPager.setCurrentItem(index);
                }
            });
            return colorTransitionPagerTitleView;
        }

    }

}
