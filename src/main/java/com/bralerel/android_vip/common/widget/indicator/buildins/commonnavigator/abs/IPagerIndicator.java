/*
 * Callbacks an indicator receives. CommonNavigator relays the pager's scroll, selection and state,
 * and after each layout supplies the tab positions to draw against.
 */
package com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs;

import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the current tab of a CommonNavigator.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
