/*
 * A ListView that draws one pinned header view over its rows and uses PinnedAdapter to decide
 * whether the header shows, which city it names, and how far it is pushed up. The header is
 * measured in onMeasure and placed in onLayout through updatePinnedHeader. dispatchDraw paints it
 * last, so it sits above the rows. setPinnedHeaderView must be called after setAdapter, because it
 * reads the adapter at the moment it is called.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PinnedHeaderListview extends ListView {
    private View pinnedHeader;
    private PinnedAdapter adapter;
    private int headerHeight;
    private int headerWidth;
    private boolean headerVisible;

    public PinnedHeaderListview(Context context) {
        this(context, null);
    }

    public PinnedHeaderListview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinnedHeaderListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onLayout with the first visible position. The headerVisible flag set here
     * decides whether dispatchDraw paints the header; with no header view or no adapter, the
     * method returns and leaves the flag as it was.
     */
    public void updatePinnedHeader(int firstVisibleItem) {
        if(pinnedHeader == null || adapter == null) {
            return;
        }

        if (getCount() == 0) {
            headerVisible = false;
            return;
        }

        int headerTop;
        switch (adapter.getSectionType(firstVisibleItem)) {
            case 0:
                headerVisible = false;
                return;

            case 1:
                adapter.bindSectionTitle(pinnedHeader, firstVisibleItem);
                headerTop = 0;
                // The header is laid out again only when its top changed, which saves a layout
                // pass on every call.
                if(pinnedHeader.getTop() != headerTop) {
                    pinnedHeader.layout(0, headerTop, headerWidth, headerTop + headerHeight);
                }
                headerVisible = true;
                break;

            // Pushes the header up as the last row of a city scrolls out. If the first child's
            // bottom is at 30px and the header is 48px tall, headerTop becomes -18, so the
            // header's lower edge lines up with that row's bottom. Once the bottom is at or below
            // the header height, headerTop stays 0.
            case 2:
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int height = pinnedHeader.getHeight();
                headerTop = 0;
                if (bottom < height) {
                    headerTop = (bottom - height);
                }

                adapter.bindSectionTitle(pinnedHeader, firstVisibleItem);
                if (pinnedHeader.getTop() != headerTop) {
                    pinnedHeader.layout(0, headerTop, headerWidth, headerTop + headerHeight);
                }
                headerVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (headerVisible) {
            // The header is never added as a child here, so drawChild paints it explicitly after
            // super.dispatchDraw, on top of the rows, using the list's drawing time.
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (pinnedHeader != null) {
            pinnedHeader.layout(0, 0, headerWidth, headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (pinnedHeader != null) {
            // The header is measured with the list's own specs so its width and height are known
            // before onLayout places it.
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeader.getMeasuredWidth();
            headerHeight = pinnedHeader.getMeasuredHeight();
        }
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeader = view;
        adapter = (PinnedAdapter) getAdapter();
    }
}
