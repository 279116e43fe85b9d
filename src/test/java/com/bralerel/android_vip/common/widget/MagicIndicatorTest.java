/*
 * Builds a CommonNavigator in adjust mode whose adapter makes three
 * ColorTransitionPagerTitleViews, gray normally and black when selected, and records each title it
 * creates. The navigator is attached to a MagicIndicator. The test then checks that page 0's title
 * starts black. After onPageSelected(2), called directly on the indicator with no ViewPager, the
 * first title must be gray and the third black.
 */
package com.bralerel.android_vip.common.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tab strip over the paged lists marks the page the pager is on. */
@RunWith(RobolectricTestRunner.class)
public class MagicIndicatorTest {

    @Test
    public void theSelectedPagesTitleTakesTheSelectedColour() {
        Context context = RuntimeEnvironment.getApplication();
        // Titles are collected across every call to getTitleView, so the list can hold more than
        // one set of three.
        final List<ColorTransitionPagerTitleView> titles = new ArrayList<>();
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three pages, so valid indices are 0 to 2.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context c, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(c);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.BLACK);
                title.setText("第" + index + "页");
                titles.add(title);
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context c) {
                return new LinePagerIndicator(c);
            }
        });
        MagicIndicator indicator = new MagicIndicator(context);
        indicator.setNavigator(navigator);
        // Taking the last three entries picks the set now shown however often the adapter was
        // asked; with two passes, size 6 gives first = index 3 and third = index 5.
        ColorTransitionPagerTitleView first = titles.get(titles.size() - 3);
        ColorTransitionPagerTitleView third = titles.get(titles.size() - 1);
        // Before any selection call, page 0 already carries the selected colour.
        assertEquals(Color.BLACK, first.getCurrentTextColor());

        // The indicator is told of the page change directly, as a pager listener would do.
        indicator.onPageSelected(2);
        assertEquals(Color.GRAY, first.getCurrentTextColor());
        assertEquals(Color.BLACK, third.getCurrentTextColor());
    }
}
