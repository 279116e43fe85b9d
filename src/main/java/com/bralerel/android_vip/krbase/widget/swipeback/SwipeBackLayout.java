/*
 * BGASwipeBackHelper builds this layout and calls attachTo, which moves the window's content
 * inside it. Touch handling has two steps: onInterceptTouchEvent watches a gesture and claims it
 * once it is a rightward, mostly horizontal drag, then onTouchEvent moves the content by
 * translationX and reports the fraction to the delegate. On release settle animates the content to
 * full width or back to zero and tells the delegate when it ends. Options are asked on every event
 * and draw, so the helper's setters take effect on the next gesture. dispatchDraw paints the
 * shadow at the moved content's left edge.
 */
package com.bralerel.android_vip.krbase.widget.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Wraps an activity's content and moves it with a horizontal drag that starts at the left edge
 * (or anywhere, when not only the edge is tracked). Released beyond the threshold the page slides
 * out and the delegate executes the swipe; otherwise it slides back and the swipe is cancelled.
 */
class SwipeBackLayout extends FrameLayout {

    interface Options {
        boolean enabled();

        boolean onlyLeftEdge();

        float threshold();

        boolean showShadow();

        boolean shadowAlphaGradient();

        int shadowResId();

        List<Class<? extends View>> problemViews();

        BGASwipeBackHelper.Delegate delegate();
    }

    private final Options mOptions;
    private final int mTouchSlop;
    /**
     * Width of the left-edge zone: 24 dp in pixels, so density 3 gives 72 px.
     */
    private final int mEdgeSize;
    private View mContent;
    private float mDownX, mDownY;
    private boolean mDragging;
    private boolean mSettling;

    SwipeBackLayout(Context context, Options options) {
        super(context);
        mOptions = options;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /** Moves the activity's content into this layout. */
    void attachTo(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Stops when the decor has no child yet or this layout already sits at index 0, so a
        // second call does not wrap the layout in itself.
        if (decor.getChildCount() == 0 || decor.getChildAt(0) == this) {
            return;
        }
        mContent = decor.getChildAt(0);
        decor.removeView(mContent);
        addView(mContent);
        // Inserted at index 0, filling the decor, in the place the content had.
        decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    boolean isSliding() {
        return mDragging || mSettling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swipe stays off until attachTo has found content and while the helper or the activity's
        // delegate says no; child views then get every event.
        if (mContent == null || !mOptions.enabled() || !mOptions.delegate().isSupportSwipeBack()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each new gesture starts undragged, clearing the flag left by the previous one.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // With onlyLeftEdge the down point must lie within mEdgeSize of the left: with a
                // 72 px edge, x=50 qualifies and x=100 does not.
                boolean fromEdge = !mOptions.onlyLeftEdge() || mDownX <= mEdgeSize;
                // Needs a rightward move beyond touch slop more than twice its vertical move:
                // dx=40 passes with dy=15 (40>30) and fails with dy=25. A drag starting over a
                // problem view is left to that view.
                if (fromEdge && dx > mTouchSlop && Math.abs(dx) > Math.abs(dy) * 2 && !overProblemView(mDownX, mDownY)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent and children get a cancel.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a claimed drag, FrameLayout's default handling applies.
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point and clamped at 0, so the page never moves left of
                // its place.
                float offset = Math.max(0, ev.getX() - mDownX);
                mContent.setTranslationX(offset);
                mOptions.delegate().onSwipeBackLayoutSlide(offset / getWidth());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // The threshold is a fraction of width: at 1080 px and 0.3, more than 324 px
                // executes. ACTION_CANCEL is judged the same as a release.
                boolean execute = mContent.getTranslationX() > getWidth() * mOptions.threshold();
                settle(execute ? getWidth() : 0, execute);
                break;
            default:
                break;
        }
        return true;
    }

    private void settle(float target, final boolean execute) {
        // Keeps isSliding true through the 200 ms animation, which starts from the current offset.
        mSettling = true;
        ValueAnimator animator = ValueAnimator.ofFloat(mContent.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            mContent.setTranslationX((float) animation.getAnimatedValue());
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the delegate is called, so isSliding is already false inside the
                // callback.
                mSettling = false;
                if (execute) {
                    mOptions.delegate().onSwipeBackLayoutExecuted();
                } else {
                    mOptions.delegate().onSwipeBackLayoutCancel();
                }
            }
        });
        animator.start();
    }

    private boolean overProblemView(float x, float y) {
        List<Class<? extends View>> classes = mOptions.problemViews();
        // With no problem classes registered, nothing blocks a drag.
        return classes != null && findProblemView(mContent, (int) x, (int) y, classes);
    }

    private static boolean findProblemView(View view, int x, int y, List<Class<? extends View>> classes) {
        // The point is tested against layout bounds in the parent's coordinates, then shifted by
        // this view's left and top before descending into children.
        if (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        for (Class<? extends View> type : classes) {
            // isInstance also matches subclasses of a registered class.
            if (type.isInstance(view)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findProblemView(group.getChildAt(i), x - view.getLeft(), y - view.getTop(), classes)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mContent == null || !mOptions.showShadow() || mOptions.shadowResId() == 0) {
            return;
        }
        float left = mContent.getTranslationX();
        if (left <= 0) {
            return;
        }
        // The drawable is looked up on every frame while the page is offset.
        Drawable shadow = ContextCompat.getDrawable(getContext(), mOptions.shadowResId());
        if (shadow == null) {
            return;
        }
        // Without an intrinsic width the shadow is half the edge zone wide.
        int width = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : mEdgeSize / 2;
        shadow.setBounds((int) left - width, 0, (int) left, getHeight());
        if (mOptions.shadowAlphaGradient()) {
            // Alpha falls linearly with the offset: at a quarter of the width, 255 × 0.75 gives
            // 191.
            shadow.setAlpha((int) (255 * (1 - left / getWidth())));
        }
        shadow.draw(canvas);
    }
}
