/*
 * Wraps exactly one RecyclerView and lets the user drag it leftwards once it is scrolled to its
 * end, sliding a companion view given to setMoveViews along with it and bouncing both back on
 * release. dispatchTouchEvent decides per event whether to move the views itself or forward the
 * event to the children. onLayout records the list's resting bounds, a layout listener records the
 * companion's, and recoverLayout animates both back to them. A release past 80% of the companion's
 * width notifies OnPullToLeftListener. The drag code reads the companion's width, so setMoveViews
 * must be called first.
 */
package com.bralerel.android_vip.common.widget.krecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.widget.CheckMoreBgView;

public class HorCheckMoreLayout extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Damping factor: a leftward finger movement of 100 px moves the views 60 px.
     */
    private static final float OFFSET_RATIO = 0.6f;
    /**
     * Duration in milliseconds of both bounce-back animations.
     */
    private static final long ANIM_TIME = 250L;
    /**
     * 内部唯一的RecyclerView
     */
    private View childView;
    // 手指按下时的坐标
    private float startX, startY;
    /**
     * Companion view; its width caps the drag distance and sets the release threshold.
     */
    private View mMoveView;
    /**
     * Looked up by R.id.v_line in setMoveViews and given the current drag distance. It is shown on
     * each down event and hidden when a release triggers the listener.
     */
    private CheckMoreBgView mLineView;
    /**
     * RecyclerView的原始位置
     */
    private Rect originalRect = new Rect();

    /**
     * Resting bounds of mMoveView, captured by the layout listener registered in setMoveViews.
     */
    private Rect mMoveRect = new Rect();

    /**
     * True while the views are displaced by a drag; recoverLayout does nothing unless it is set,
     * and clears it.
     */
    private boolean isMoved = false;

    /**
     * False while the companion's bounce-back runs; until its end listener resets it,
     * dispatchTouchEvent swallows every event inside the bounds.
     */
    private boolean animEnd = true;

    /**
     * Set on each drag step when the displacement reaches 80% of mMoveView's width; read on
     * release to decide whether to call the listener.
     */
    private boolean mJumpBound = false;

    /**
     * True when the last move was forwarded to the children, so the following up event is
     * forwarded too instead of swallowed.
     */
    private boolean isRecyclerReuslt = false;

    private boolean scrollFlag;

    OnPullToLeftListener mOnPullToLeftListener;

    public HorCheckMoreLayout(Context context) {
        super(context);
    }

    public HorCheckMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorCheckMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断手指的滑动方向
     *
     * @param dx 滑动距离x轴
     * @param dy 滑动距离y轴
     * @return 手指的滑动方向：114向右，108向左，98向下，116向上
     */
    private int getOrientation(float dx, float dy) {
        // Ties fall to the vertical branch, so zero movement yields 116.
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? 114 : 108;
        }
        return dy > 0 ? 98 : 116;
    }

    /**
     * 判断是否可以向左拉
     *
     * @return true可以拉, false不能拉
     */
    private boolean isCanPullUp() {
        RecyclerView.Adapter adapter = ((RecyclerView) childView).getAdapter();
        RecyclerView childView = (RecyclerView) this.childView;
        if (childView == null) {
            return false;
        }
        // Direction 1 is towards the end, so this is true only when the list cannot scroll any
        // further right.
        return !childView.canScrollHorizontally(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts; all gesture handling happens in dispatchTouchEvent before the children
        // see the event.
        return false;
    }

    /**
     * 在分发阶段处理水平左拉，其余事件交给内部View
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (childView == null) {
            return super.dispatchTouchEvent(event);
        }

        // Events on or outside the list's recorded left and right edges bounce back any drag and
        // are consumed without reaching the children.
        boolean beyond = event.getX() >= originalRect.right || event.getX() <= originalRect.left;
        if (beyond) {
            if (isMoved) {
                recoverLayout();
            }
            return true;
        }

        // Input is swallowed until the bounce-back ends, so a new drag cannot start from shifted
        // positions.
        if (!animEnd) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mLineView != null) {
                    mLineView.setVisibility(View.VISIBLE);
                }
                startX = event.getX();//获取点击时处于左右位置
                startY = event.getY();//获取点击时处于向上或向下位置
                // Break rather than return: the down event reaches the direction check with both
                // deltas 0, gets 116, and is forwarded to the children there.
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Releases the intercept lock that each drag step places on the grandparent view.
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                if (isMoved) {
                    recoverLayout();
                    // Only a release past the 80% threshold triggers the callback; shorter drags
                    // just bounce back.
                    if (mJumpBound && mOnPullToLeftListener != null) {
                        mLineView.setVisibility(View.GONE);
                        mOnPullToLeftListener.onReleaseFingerToUpload();
                    }
                }
                return isRecyclerReuslt ? super.dispatchTouchEvent(event) : true;
            default:
                // Cancel and other actions clear the lock and are consumed without reaching the
                // children.
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        float offsetX = event.getX();
        float offsetY = event.getY();
        // The forwarding branches reset startX on every forwarded move, so the pull distance
        // counts from the moment the list reached its end.
        int mScrollX = (int) (offsetX - startX);
        int mScrollY = (int) (offsetY - startY);
        int orientation = getOrientation(mScrollX, mScrollY);
        // 水平方向滑动
        scrollFlag = !(orientation == 98 || orientation == 116);
        if (scrollFlag && isCanPullUp()) {
            if (mScrollX < 0) {
                // Example: a finger 250 px left of startX gives -150; with a 200 px wide mMoveView
                // that is in range, and 150 is below 160 (80%), so mJumpBound stays false.
                mScrollX = (int) (mScrollX * OFFSET_RATIO);
                if (Math.abs(mScrollX) <= mMoveView.getWidth()) {
                    // 移动值未超过当前宽度的时候,根据移动的距离跟着移动
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    // Moved by relayout rather than translation, so recoverLayout can read the
                    // displacement as getRight minus the recorded right edge.
                    childView.layout(originalRect.left + mScrollX, originalRect.top, originalRect.right + mScrollX,
                            originalRect.bottom);
                    if (mMoveView != null) {
                        mMoveView.layout(mMoveRect.left + mScrollX, mMoveRect.top, mMoveRect.right + mScrollX,
                                mMoveRect.bottom);
                        mLineView.setValue(Math.abs(mScrollX));
                    }
                } else {
                    // 当移动的距离,大于当前宽度值的时候,将宽度直接赋值给移动距离
                    mScrollX = -(mMoveView.getWidth());
                    childView.layout(originalRect.left + mScrollX, originalRect.top, originalRect.right + mScrollX,
                            originalRect.bottom);
                    if (mMoveView != null) {
                        mMoveView.layout(mMoveRect.left + mScrollX, mMoveRect.top, mMoveRect.right + mScrollX,
                                mMoveRect.bottom);
                        mLineView.setValue(Math.abs(mScrollX));
                    }
                }
                if (Math.abs(mScrollX) >= mMoveView.getWidth() * 0.8f) {
                    mJumpBound = true;
                } else {
                    mJumpBound = false;
                }
                isMoved = true;
                isRecyclerReuslt = false;
            } else {
                // Rightward movement at the end, or any movement while the list can still scroll:
                // undo any drag, re-base startX and let the children handle the event.
                recoverLayout();
                startX = event.getX();
                isMoved = false;
                isRecyclerReuslt = true;
                recoverLayout();
                return super.dispatchTouchEvent(event);
            }
        } else {
            recoverLayout();
            startX = event.getX();
            isMoved = false;
            isRecyclerReuslt = true;
            recoverLayout();
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    /**
     * 恢复原始布局并播放回弹动画
     */
    private void recoverLayout() {
        // Each view is laid back at its resting bounds at once and animated from its old offset to
        // zero, so it appears to slide back.
        if (!isMoved) {
            return;
        }
        if (null != mMoveView) {
            animEnd = false;
            // The start value is the companion's current displacement, negative after a left drag.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mMoveView, View.TRANSLATION_X, mMoveView.getRight() - mMoveRect.right, 0);
            animator.setDuration(ANIM_TIME);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame passes the absolute animated offset, parsed by
                    // NumberFormatter.parseInt, to the line view.
                    mLineView.setValue(Math.abs(NumberFormatter.parseInt(animation.getAnimatedValue().toString())));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animEnd = true;
                    startX = 0;
                }
            });
            animator.start();
            mMoveView.layout(mMoveRect.left, mMoveRect.top, mMoveRect.right, mMoveRect.bottom);
        }
        // 界面回到原来的位置
        TranslateAnimation anim = new TranslateAnimation(childView.getRight() - originalRect.right, 0, 0, 0);
        anim.setDuration(ANIM_TIME);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animEnd = true;
                startX = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // TranslateAnimation only changes drawing; the relayout on the next line is what returns
        // the list's real bounds.
        childView.startAnimation(anim);
        childView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        isMoved = false;
    }

    /**
     * Runs recoverLayout 300 ms later through postDelayed.
     */
    public void completeToUpload() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                recoverLayout();
            }
        }, 300);
    }

    @Override
    protected void onFinishInflate() {
        // Scans direct children only; a second RecyclerView, or none, throws RuntimeException.
        if (getChildCount() > 0) {
            for (int x = 0; x < getChildCount(); x++) {
                if (getChildAt(x) instanceof RecyclerView) {
                    if (childView != null) {
                        throw new RuntimeException("只能存在一个RecyclerView");
                    }
                    childView = getChildAt(x);
                }
            }
        }
        if (childView == null) {
            throw new RuntimeException("子容器中必须有一个RecyclerView");
        }
        // One-shot listener: the first global layout requests another layout pass and unregisters
        // itself.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        super.onFinishInflate();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        requestLayout();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshes the resting bounds on every layout pass; dispatchTouchEvent and recoverLayout
        // both read them.
        originalRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
    }

    /**
     * Also finds the line view among this layout's descendants. The listener stays registered and
     * overwrites mMoveRect only while its stored left edge is 0.
     */
    public void setMoveViews(View mMoveView) {
        this.mMoveView = mMoveView;
        mLineView = (CheckMoreBgView) findViewById(R.id.v_line);
        this.mMoveView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mMoveRect.left == 0) {
                    mMoveRect.set(mMoveView.getLeft(), mMoveView.getTop(), mMoveView.getRight(), mMoveView.getBottom());
                }
            }
        });
        requestLayout();
    }

    public void setOnPullToLeftListener(OnPullToLeftListener onPullToLeftListener) {
        this.mOnPullToLeftListener = onPullToLeftListener;
    }

    /**
     * onReleaseFingerToUpload is called from dispatchTouchEvent on a release past the threshold.
     */
    public interface OnPullToLeftListener {
        void onReleaseFingerToUpload();

        void onStartToUpload();
    }
}
