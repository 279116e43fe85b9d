/*
 * Stand-in for com.zhpan.bannerview.BannerViewPager (not served by any registry in its
 * support-library line): a banner of pages made by a HolderCreator from a list, in a ViewPager, with
 * a row of dots for the current page and automatic paging every interval while looping.
 * Page style 2 shows a slice of the neighbouring pages (reveal width) with the page margin between
 * pages. Indicator gravity: 0 centre, 2 start, 4 end; the indicator shows when there are two or more
 * pages.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    static final int PAGE_STYLE_MULTI_PAGE = 2;
    static final int GRAVITY_START = 2;
    static final int GRAVITY_END = 4;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager viewPager;
    private final IndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> list = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private int pageStyle;
    private int pageMargin;
    private int revealWidth;
    private boolean looping;

    /**
     * Nothing here pauses this runnable while the user touches or drags the banner, unlike the
     * library, which stops paging on touch and starts again on release.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!looping || list.size() < 2) return;
            // At the last page this scrolls straight back to the first, across every page between,
            // unlike the library, whose looping adapter keeps paging forward to the first page
            // without that backward sweep.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size(), true);
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorRadius(int radius) {
        indicator.radius = radius;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        int horizontal = gravity == GRAVITY_START ? Gravity.START
                : gravity == GRAVITY_END ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Shows the pages of the list and starts paging when there are two or more. */
    public void create(List<T> data) {
        if (holderCreator == null) throw new IllegalStateException("setHolderCreator first");
        stopLoop();
        list.clear();
        if (data != null) list.addAll(data);
        viewPager.setPageMargin(pageMargin);
        if (pageStyle == PAGE_STYLE_MULTI_PAGE) {
            viewPager.setClipToPadding(false);
            viewPager.setPadding(revealWidth + pageMargin, 0, revealWidth + pageMargin, 0);
        }
        viewPager.setAdapter(new Adapter());
        indicator.setCount(list.size());
        indicator.setCurrent(0);
        startLoop();
    }

    public void startLoop() {
        if (looping || list.size() < 2) return;
        looping = true;
        handler.postDelayed(nextPage, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reattaching the view does not start the loop again in this stub, unlike the library,
        // which starts it again when it is reattached.
        stopLoop();
        super.onDetachedFromWindow();
    }

    private final class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            VH holder = holderCreator.createViewHolder();
            View page = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(page, list.get(position), position, list.size());
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) onPageClickListener.onPageClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** A row of dots, the current one in the checked colour. */
    private static final class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int normalColor = 0x88FFFFFF;
        int checkedColor = 0xFFFFFFFF;
        int radius = BannerUtils.dp2px(4f);
        private int count;
        private int current;

        IndicatorView(Context context) {
            super(context);
        }

        void setCount(int count) {
            this.count = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int d = radius * 2;
            setMeasuredDimension(count == 0 ? 0 : count * d + (count - 1) * d, d);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? checkedColor : normalColor);
                canvas.drawCircle(radius + i * radius * 4, radius, radius, paint);
            }
        }
    }
}
