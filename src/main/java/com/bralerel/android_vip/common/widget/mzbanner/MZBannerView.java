/*
 * Pages are shown in a ViewPager, with a row of dots laid over its bottom edge. When looping, the
 * adapter reports the real page count times LOOP_FACTOR, and every pager position is reduced
 * modulo the real count, both for binding a page and for the dots, clicks and forwarded
 * page-change callbacks. Auto-turning is a Runnable that reposts itself on a main-looper Handler.
 * start and pause switch the running flag and that callback, and touches and detaching also cancel
 * the pending turn. setPages must come before start, which does nothing without a holder creator
 * or with fewer than two pages.
 */
package com.bralerel.android_vip.common.widget.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bralerel.android_vip.common.widget.mzbanner.holder.MZHolderCreator;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by a holder creator, turning by themselves every few seconds once started,
 * wrapping round from the last page to the first (unless looping is off), with dots for the pages.
 * Clicks and page changes are reported with the page's own position.
 */
public class MZBannerView extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /** How many times the pages repeat in the pager, so it can keep turning one way. */
    private static final int LOOP_FACTOR = 500;

    private final BannerViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * Set by setPages, which replaces null with an empty list. Its size is the real page count
     * used by every position mapping.
     */
    private List<?> data = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener bannerPageClickListener;
    private boolean canLoop = true;
    /**
     * True between start and pause. turnPage and dispatchTouchEvent check it, so a paused banner
     * is not restarted by a touch.
     */
    private boolean running = false;
    private int delayedTime = 3000;

    /**
     * Each run moves one page forward and posts itself again, so the single post from start keeps
     * the cycle going until pause removes it. At the adapter's last position it jumps to position
     * 0 without animation when looping is allowed. Otherwise it stays where it is but still
     * reposts.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!running || getRealCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // With 3 looping pages the adapter holds 1500 positions, so from the middle start of
            // 750 this end is reached only after 749 turns.
            if (next >= viewPager.getAdapter().getCount()) {
                if (canLoop) {
                    viewPager.setCurrentItem(0, false);
                }
            } else {
                viewPager.setCurrentItem(next);
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    /** A ViewPager that can be kept from being swiped. */
    static class BannerViewPager extends ViewPager {
        /**
         * When true, both touch hooks return false, so the pager neither takes touches from its
         * children nor swipes. setNoScroll sets it.
         */
        boolean noScroll = false;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return !noScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return !noScroll && super.onTouchEvent(ev);
        }
    }

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorContainer, indicatorParams);
        // Wraps the pager's events so listeners added with addPageChangeLisnter see real page
        // indices instead of repeated pager positions. The scroll state passes through unchanged.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                selectIndicator(real);
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private int getRealCount() {
        return data == null ? 0 : data.size();
    }

    private boolean isLooping() {
        return canLoop && getRealCount() > 1;
    }

    /**
     * Maps a pager position to a page index: with 3 pages, position 751 gives 1. An empty list
     * yields 0 instead of dividing by zero.
     */
    private int toRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setPages(List<?> pages, MZHolderCreator creator) {
        // Pausing first stops turnPage from running against the old adapter. Auto-turning stays
        // off until start is called again.
        pause();
        this.data = pages == null ? new ArrayList<>() : pages;
        this.holderCreator = creator;
        viewPager.setAdapter(new BannerAdapter());
        int count = getRealCount();
        // Starting in the middle of the repeated range lets the user swipe back as far as forward.
        // With 4 looping pages the start is 4 × 250 = 1000, which maps to page 0.
        int start = isLooping() ? count * (LOOP_FACTOR / 2) : 0;
        viewPager.setCurrentItem(start, false);
        // The dots are rebuilt after setCurrentItem so the right dot is lit for the new position.
        buildIndicators();
    }

    public void start() {
        if (holderCreator == null || getRealCount() < 2) {
            return;
        }
        // Pausing before posting leaves exactly one pending turnPage, so repeated calls to start
        // do not stack several cycles.
        pause();
        running = true;
        handler.postDelayed(turnPage, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turnPage);
    }

    public void setNoScroll(boolean noScroll) {
        viewPager.noScroll = noScroll;
    }

    public void setmIsCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** How long one page turn takes, in milliseconds. */
    public void setDuration(int duration) {
        // Replaces the pager's private mScroller field by reflection with a FixedSpeedScroller of
        // the given duration. If the field cannot be found or set, the stack trace is printed and
        // the pager keeps its own scroller.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new LinearOutSlowInInterpolator());
            scroller.setmDuration(duration);
            field.set(viewPager, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.bannerPageClickListener = listener;
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        int count = getRealCount();
        // With zero or one page no dots are shown.
        if (count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorContainer.addView(dot, params);
        }
        // Lights the dot for the pager's current position, which setPages has just moved.
        selectIndicator(toRealPosition(viewPager.getCurrentItem()));
    }

    /**
     * Gives every dot a fresh oval background: white for the selected index and half-transparent
     * white for the rest. An index beyond the dot count leaves all dots dimmed.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pages stop turning by themselves while a finger is on the banner.
        int action = ev.getActionMasked();
        // Acts only while running. DOWN cancels the pending turn, and UP or CANCEL reposts it, so
        // the next turn comes a full delayedTime after the finger lifts. Other actions pass
        // through untouched.
        if (running && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(turnPage);
            if (action != MotionEvent.ACTION_DOWN) {
                handler.postDelayed(turnPage, delayedTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn so the Handler stops calling turnPage for a view that is no
        // longer attached.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Looping multiplies the count by LOOP_FACTOR, so 3 pages give 1500 positions. With
            // one page, or with looping off, each page appears once.
            return isLooping() ? getRealCount() * LOOP_FACTOR : getRealCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each instantiation asks the creator for a new holder and view and binds it with the
            // real index. holderCreator is set by setPages before any adapter exists. The click
            // listener captures that real index, so clicks report the page rather than the pager
            // position.
            final int real = toRealPosition(position);
            MZViewHolder holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, data.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        bannerPageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, which isViewFromObject compares
            // by identity.
            container.removeView((View) object);
        }
    }
}
