package com.bralerel.android_vip.krbase.widget.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import java.util.List;

/**
 * Swipe-back for an activity: dragging the page from its left edge to the right beyond the
 * threshold closes it; a back press closes it the same way.
 */
public class BGASwipeBackHelper {

    /**
     * What the activity decides and hears about during a swipe.
     */
    public interface Delegate {

        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private static List<Class<? extends View>> sProblemViewClasses;

    private final Activity mActivity;
    private final Delegate mDelegate;
    private SwipeBackLayout mLayout;

    private boolean mSwipeBackEnable = true;
    private boolean mIsOnlyTrackingLeftEdge = true;
    private boolean mIsWeChatStyle = true;
    private int mShadowResId;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    private float mSwipeBackThreshold = 0.3f;
    private boolean mIsNavigationBarOverlap;

    /**
     * Called once by the application. Views of the given classes keep their own horizontal drags.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        sProblemViewClasses = problemViewClassList;
    }

    /**
     * The page is wrapped in the swipe layout when the activity first starts, after it has set
     * its content.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                if (a == mActivity && mLayout == null) {
                    mLayout = new SwipeBackLayout(a, new Options());
                    mLayout.attachTo(a);
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == mActivity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    private class Options implements SwipeBackLayout.Options {
        @Override
        public boolean enabled() {
            return mSwipeBackEnable;
        }

        @Override
        public boolean onlyLeftEdge() {
            return mIsOnlyTrackingLeftEdge;
        }

        @Override
        public float threshold() {
            return mSwipeBackThreshold;
        }

        @Override
        public boolean showShadow() {
            return mIsNeedShowShadow;
        }

        @Override
        public boolean shadowAlphaGradient() {
            return mIsShadowAlphaGradient;
        }

        @Override
        public int shadowResId() {
            return mShadowResId;
        }

        @Override
        public List<Class<? extends View>> problemViews() {
            return sProblemViewClasses;
        }

        @Override
        public BGASwipeBackHelper.Delegate delegate() {
            return mDelegate;
        }
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean isWeChatStyle) {
        mIsWeChatStyle = isWeChatStyle;
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        mShadowResId = shadowResId;
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        mSwipeBackThreshold = threshold;
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        mIsNavigationBarOverlap = overlap;
        return this;
    }

    /** True while the page is being dragged or settles after a drag. */
    public boolean isSliding() {
        return mLayout != null && mLayout.isSliding();
    }

    /** Closes the page with the closing animation (a back press). */
    public void backward() {
        mActivity.finish();
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    /** Closes the page after a completed swipe; it has already left the screen. */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }
}
