/*
 * Builds a horizontally scrolling tab strip. notifyDataSetChanged asks the adapter for one title
 * view per tab and for an indicator. Each layout pass then records where every title sits and
 * hands those positions to the indicator. The pager callbacks passed in by MagicIndicator restyle
 * the titles, move the indicator and scroll the row. The indicator layer sits beneath the title
 * row inside one frame, so both share coordinates. Positions exist only after a layout, so scroll
 * callbacks before then do not scroll the row.
 */
package com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles from a CommonNavigatorAdapter with the adapter's indicator drawn under
 * them. In adjust mode the titles share the width equally; otherwise they keep their own width
 * and the row scrolls to keep the current one in view.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode = false;
    /**
     * The selected tab, kept across rebuilds and used to place the indicator after each layout.
     */
    private int currentIndex = 0;
    /**
     * Filled by onLayout and handed to the indicator by reference, so the indicator reads the same
     * list after it is refilled in place.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(context);
        // The indicator container is added first, so it is drawn beneath the titles. Both fill the
        // same content frame, so title bounds double as indicator coordinates.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The content wraps its width, so the scroll view can scroll when the titles are wider
        // than the strip.
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        // fillViewport stretches the content to the strip's width, which gives the weighted titles
        // of adjust mode a real width to share.
        scrollView.setFillViewport(adjustMode);
        notifyDataSetChanged();
    }

    /** Builds the titles and the indicator again from the adapter. */
    public void notifyDataSetChanged() {
        // Clearing first means a rebuild never keeps titles or an indicator from an earlier
        // adapter. With no adapter the strip stays empty.
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so the child count can be lower than
            // adapter.getCount().
            if (title instanceof View) {
                // In adjust mode each title gets weight 1 and zero width, so four titles on a
                // 400px strip get 100px each. Otherwise each title keeps its own width.
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, params);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection inside the new list: with 3 tabs and index 5 it becomes 2, and with
        // 0 tabs it becomes 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        selectTitles(currentIndex);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions are rebuilt from scratch on every layout, one per title child, in child order.
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = child.getLeft();
            data.mTop = child.getTop();
            data.mRight = child.getRight();
            data.mBottom = child.getBottom();
            // Content bounds default to the whole tab. For a TextView they are the text's measured
            // width centred on the tab, ignoring padding: a tab from 100 to 200 with 40px of text
            // gets content from 130 to 170.
            data.mContentLeft = data.mLeft;
            data.mContentRight = data.mRight;
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                int textWidth = (int) text.getPaint().measureText(text.getText().toString());
                data.mContentLeft = data.horizontalCenter() - textWidth / 2;
                data.mContentRight = data.mContentLeft + textWidth;
            }
            positionDataList.add(data);
        }
        // After every layout the indicator gets the fresh positions and is placed on the current
        // tab with no offset, so it lines up even before the pager scrolls.
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(currentIndex, 0f, 0);
        }
    }

    private void selectTitles(int index) {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast holds because notifyDataSetChanged adds only IPagerTitleView children.
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer.getChildCount();
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // While the pager is between position and position+1 (offset above 0), the left title
        // leaves and the right title enters by the same fraction. leftToRight is always passed as
        // true.
        if (positionOffset > 0 && position + 1 < count) {
            IPagerTitleView leaving = (IPagerTitleView) titleContainer.getChildAt(position);
            IPagerTitleView entering = (IPagerTitleView) titleContainer.getChildAt(position + 1);
            leaving.onLeave(position, count, positionOffset, true);
            entering.onEnter(position + 1, count, positionOffset, true);
        }
        // Without adjust mode the row scrolls so the current tab's centre meets the strip's
        // centre, blended toward the next tab by the offset. Centres at 150 and 350 on a 400px
        // strip give targets -50 and 150, so at offset 0.5 the row scrolls to 50.
        // HorizontalScrollView clamps a negative target to 0.
        if (!adjustMode && position < positionDataList.size()) {
            PositionData current = positionDataList.get(position);
            int target = current.horizontalCenter() - getWidth() / 2;
            if (positionOffset > 0 && position + 1 < positionDataList.size()) {
                int next = positionDataList.get(position + 1).horizontalCenter() - getWidth() / 2;
                target += (int) ((next - target) * positionOffset);
            }
            scrollView.scrollTo(target, 0);
        }
    }

    public void onPageSelected(int position) {
        // Recording the index lets later rebuilds and layouts keep the selection. Every title is
        // then restyled, not just the old and new ones.
        currentIndex = position;
        selectTitles(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
