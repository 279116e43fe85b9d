/*
 * Draws one rounded rectangle whose left and right edges are interpolated between the current tab
 * and the next, using the positions CommonNavigator supplies. Each scroll callback recomputes the
 * rectangle and invalidates the view, and onDraw only paints it. The selection and scroll-state
 * callbacks do nothing, because the scroll offset alone sets where the line sits.
 */
package com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A rounded line at the bottom of the tab strip that slides from tab to tab with the pager. Its
 * width is the whole tab (MODE_MATCH_EDGE), the tab's text (MODE_WRAP_CONTENT) or a fixed line
 * width centred under the tab (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positionDataList;
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    /**
     * The corner radius starts at 0, so the line has square corners until one is set.
     */
    private float roundRadius;
    /**
     * Lifts the line this many pixels above the view's bottom edge.
     */
    private float yOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // The defaults are 3dp tall and 10dp wide, converted to pixels by the screen density. The
        // width matters only in MODE_EXACTLY.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** The line's colour (the first one given). */
    public void setColors(Integer... colors) {
        // A null or empty call keeps the current colour, and any colours after the first are
        // ignored.
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    private float left(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.mContentLeft;
            case MODE_EXACTLY:
                // MODE_EXACTLY centres lineWidth under the tab: a tab from 100 to 200 with a 20px
                // line gives edges 140 and 160.
                return data.mLeft + (data.width() - lineWidth) / 2;
            default:
                return data.mLeft;
        }
    }

    private float right(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.mContentRight;
            case MODE_EXACTLY:
                return data.mLeft + (data.width() + lineWidth) / 2;
            default:
                return data.mRight;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing moves until positions arrive, and lineRect keeps its last value.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Both indexes are clamped to the last tab, so on the last tab, or past it, next equals
        // current and the line stays put.
        PositionData current = positionDataList.get(Math.min(position, positionDataList.size() - 1));
        PositionData next = positionDataList.get(Math.min(position + 1, positionDataList.size() - 1));
        // The edges move linearly with the offset. In MODE_MATCH_EDGE, going from a 100–200 tab to
        // a 200–260 tab at offset 0.5 gives left 150 and right 230.
        float l = left(current) + (left(next) - left(current)) * positionOffset;
        float r = right(current) + (right(next) - right(current)) * positionOffset;
        // The line's bottom sits yOffset above the view's bottom, and its top sits lineHeight
        // above that.
        float bottom = getHeight() - yOffset;
        lineRect.set(l, bottom - lineHeight, r, bottom);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
