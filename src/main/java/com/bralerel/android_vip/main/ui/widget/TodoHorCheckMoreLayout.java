/*
 * Lets a horizontal RecyclerView be dragged further left after it has scrolled to its end, moving
 * the list and a caller-supplied side view together and notifying a listener when a release passes
 * a threshold. onFinishInflate locates the single RecyclerView child and triggers a second layout,
 * after which onLayout stores the list's resting bounds. setMoveViews stores the side view's
 * bounds and finds the CheckMoreBgView that displays the pull distance. dispatchTouchEvent runs
 * the pull over DOWN, MOVE and UP with fields shared between events, and animateBack returns both
 * views to rest, holding off touches until it finishes.
 */
package com.bralerel.android_vip.main.ui.widget;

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

/**
 * 待办横向列表，滑动到最后时可继续左拉
 */
public class TodoHorCheckMoreLayout extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The single RecyclerView child; it is moved by hand with layout() while pulled, and restored
     * to recyclerBounds by animateBack.
     */
    private View recyclerView;
    /**
     * Side view moved alongside the list; its width limits the pull and defines the 80% trigger
     * distance.
     */
    private View moveView;
    private CheckMoreBgView bgView;
    /**
     * Resting bounds of the list, refreshed by onLayout on every pass; drag offsets are applied to
     * this rectangle.
     */
    private Rect recyclerBounds = new Rect();
    /**
     * Resting bounds of moveView, captured by the listener that setMoveViews registers.
     */
    private Rect moveBounds = new Rect();
    /**
     * Point the current drag is measured from: set on ACTION_DOWN, moved to the current x on each
     * pass-through move, and zeroed when a snap-back animation ends.
     */
    private float downX;
    private float downY;
    private boolean horizontal;
    /**
     * True while the views sit away from their resting bounds; animateBack returns early unless it
     * is set, and it clears it.
     */
    private boolean moved = false;
    /**
     * False during a snap-back animator; non-edge touches are swallowed until an end listener
     * restores it.
     */
    private boolean idle = true;
    /**
     * Recomputed on each drag step and checked on ACTION_UP to decide whether to notify the
     * listener.
     */
    private boolean pullToLeftReady = false;

    public TodoHorCheckMoreLayout(Context context) {
        super(context);
    }

    public TodoHorCheckMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TodoHorCheckMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the char code of 'l', 'r', 't' or 'b' by the larger axis. Equal magnitudes,
     * including 0 and 0 on ACTION_DOWN, go to the vertical branch and give 't'; x=-40, y=15 gives
     * 'l'.
     */
    private int getSwipeDirection(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            return (x > 0) ? 'r' : 'l';
        } else {
            return (y > 0) ? 'b' : 't';
        }
    }

    /**
     * Each view is put back at its resting bounds immediately while an animation starts from its
     * current displacement, so it appears to slide home from the finger's position. If moveView is
     * 90px left of rest, translationX animates from -90 to 0 and bgView is updated with the
     * absolute value each frame.
     */
    private void animateBack() {
        if (!moved) {
            return;
        }
        if (moveView != null) {
            idle = false;
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(moveView, View.TRANSLATION_X, moveView.getRight() - moveBounds.right, 0);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    bgView.setValue(Math.abs(
                            NumberFormatter.parseInt(animation.getAnimatedValue().toString())));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    idle = true;
                    downX = 0;
                }
            });
            animator.start();
            //恢复状态
            moveView.layout(moveBounds.left, moveBounds.top, moveBounds.right, moveBounds.bottom);
        }
        // The list gets a view TranslateAnimation from its current shift to 0, matched by an
        // immediate layout back to recyclerBounds.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                recyclerView.getRight() - recyclerBounds.right, 0, 0, 0);
        translateAnimation.setDuration(250);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                idle = true;
                downX = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        recyclerView.startAnimation(translateAnimation);

        //恢复状态
        recyclerView.layout(recyclerBounds.left, recyclerBounds.top, recyclerBounds.right, recyclerBounds.bottom);

        moved = false;
    }

    /**
     * True when the list cannot scroll further in the positive horizontal direction, meaning its
     * last content is on screen; a leftward pull is only allowed then.
     */
    private boolean isAtEnd() {
        RecyclerView re = (RecyclerView) recyclerView;
        re.getAdapter();
        RecyclerView rv = (RecyclerView) recyclerView;
        if (rv == null) {
            return false;
        } else {
            return !((RecyclerView) recyclerView).canScrollHorizontally(1);
        }
    }

    /**
     * Never intercepts; the pull is handled in dispatchTouchEvent before the children receive the
     * event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (recyclerView == null) {
            return super.dispatchTouchEvent(event);
        }
        //是否在边界
        boolean isEdge = false;
        //触摸事件越过边界后直接处理
        if (event.getX() >= recyclerBounds.right || event.getX() <= recyclerBounds.left) {
            isEdge = true;
        }
        // Touches at or beyond the list's left or right edge, in this layout's coordinates, snap
        // back any pull and then pass to the children unchanged.
        if (isEdge) {
            if (moved) {
                animateBack();
            }
            return super.dispatchTouchEvent(event);
        }
        // While a snap-back runs, other touches are consumed.
        if (!idle) {
            return true;
        }

        switch (event.getAction()) {
            // DOWN falls through into MOVE with zero deltas, which count as vertical, so DOWN
            // always reaches the children via the pass-through branch.
            case MotionEvent.ACTION_DOWN:
                //各种回来再显示
                if(bgView!=null){
                    bgView.setVisibility(View.VISIBLE);
                }
                downX = event.getX();
                downY = event.getY();
                //继续按移动处理
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();

                int deltaXI = (int) (moveX - downX);
                int deltaYI = (int) (moveY - downY);
                char direction = (char) getSwipeDirection(deltaXI, deltaYI);
                if ('t' == direction || 'b' == direction) {
                    horizontal = false;
                } else {
                    horizontal = true;
                }
                // Only a leftward horizontal drag on a list at its end is taken over. Otherwise
                // the measuring point moves to the current x, so a later pull starts from zero,
                // and passToSuper is set so that UP follows to the children.
                if (!horizontal || !isAtEnd() || deltaXI >= 0) {
                    animateBack();
                    downX = event.getX();
                    moved = false;
                    passToSuper = true;
                    animateBack();
                    return super.dispatchTouchEvent(event);
                }

                // The views move 60% of the finger distance. A 100px leftward drag gives offset
                // -60; with a 150px moveView both views shift 60px and bgView shows 60. A 400px
                // drag gives -240, which is clamped to -150.
                float value = deltaXI*0.6f;
                int offset = (int) value;
                if (Math.abs(offset)<=moveView.getWidth()) {
                    // Stops the grandparent and its ancestors from intercepting during the pull;
                    // this requires at least two levels of parents.
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);

                    //移动view
                    recyclerView.layout(recyclerBounds.left + offset, recyclerBounds.top,
                            recyclerBounds.right + offset, recyclerBounds.bottom);

                    if (moveView != null) {
                        //移动view
                        moveView.layout(moveBounds.left + offset, moveBounds.top,
                                moveBounds.right + offset, moveBounds.bottom);
                        bgView.setValue(Math.abs(offset));
                    }
                }else {
                    int w = -moveView.getWidth();
                    //移动view
                    recyclerView.layout(recyclerBounds.left + w, recyclerBounds.top,
                            recyclerBounds.right + w, recyclerBounds.bottom);

                    if (moveView != null) {
                        //移动view
                        moveView.layout(moveBounds.left + w, moveBounds.top,
                                moveBounds.right + w, moveBounds.bottom);

                        bgView.setValue(Math.abs(w));
                    }
                }

                //判定距离，超过宽度的八成即可触发左拉
                if (Math.abs(offset)>=moveView.getWidth()*0.8f){
                    // Set when the unclamped offset reaches 80% of moveView's width: 120 for a
                    // width of 150, so -60 does not set it but -240 does.
                    pullToLeftReady = true;
                }else {
                    pullToLeftReady = false;
                }

                // Marks the views as displaced and consumes the event so the children do not
                // scroll during the pull.
                moved = true;
                passToSuper = false;
                return true;
            // Releasing lets the ancestors intercept again. A pull past the threshold is snapped
            // back, then bgView is hidden and the listener is notified; the next ACTION_DOWN shows
            // bgView again.
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(false);

                if (moved) {
                    animateBack();
                    if (pullToLeftReady
                            && pullToLeftListener != null){
                        bgView.setVisibility(View.GONE);
                        pullToLeftListener.onPullToLeft();
                    }
                }
                // UP reaches the children only when the preceding DOWN or MOVE did; after a pull
                // it is consumed.
                if (passToSuper) {
                    return super.dispatchTouchEvent(event);
                }
                return true;
            // Other actions release the ancestors and are consumed; ACTION_CANCEL also snaps back
            // any pull but, unlike UP, is not passed to the children.
            default:
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    animateBack();
                }
                break;
        }
        return true;
    }

    /**
     * Whether the latest DOWN or MOVE went to the children, so that ACTION_UP is routed the same
     * way.
     */
    private boolean passToSuper = false;

    /**
     * Throws unless exactly one direct child is a RecyclerView, then registers for the first
     * global layout.
     */
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RecyclerView) {
                    if (recyclerView != null) {
                        throw new RuntimeException("只能存在一个RecyclerView");
                    }
                    recyclerView = getChildAt(i);
                }
            }
        }
        if (recyclerView == null) {
            throw new RuntimeException("子容器中必须有一个RecyclerView");
        }
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        super.onFinishInflate();
    }

    /**
     * One-shot: requests a second layout so that onLayout sees measured bounds, then removes
     * itself, which needs API 16 and explains the annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        //测量后 requestLayout，第二次layout时获取view坐标
        requestLayout();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Stores the list's position on every layout pass as the point to return to.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 记录初始位置信息
        recyclerBounds.set(recyclerView.getLeft(), recyclerView.getTop(),
                recyclerView.getRight(), recyclerView.getBottom());
    }

    /**
     * Needs to run before any pull reaches the drag code, which reads moveView's width. bgView is
     * found by R.id.v_line among this layout's descendants. The listener remains registered but
     * records moveView's bounds only while moveBounds.left is 0, so the first layout with a
     * nonzero left fixes them; requestLayout prompts that layout.
     */
    public void setMoveViews(View moveView) {
        this.moveView = moveView;

        bgView = (CheckMoreBgView) findViewById(R.id.v_line);

        this.moveView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (moveBounds.left == 0) {
                    moveBounds.set(
                            TodoHorCheckMoreLayout.this.moveView.getLeft(),
                            TodoHorCheckMoreLayout.this.moveView.getTop(),
                            TodoHorCheckMoreLayout.this.moveView.getRight(),
                            TodoHorCheckMoreLayout.this.moveView.getBottom()
                    );
                }
            }
        });
        requestLayout();
    }

    /**
     * Replaces any previous listener; null means releases past the threshold only snap back.
     */
    public void setOnPullToLeftListener(TodoOnPullToLeftListener pullToLeftListener){
        this.pullToLeftListener = pullToLeftListener;
    }
    /**
     * Checked for null on ACTION_UP before it is called.
     */
    TodoOnPullToLeftListener pullToLeftListener;

    /**
     * Invoked once for each release whose pull passed the threshold, after the snap-back has been
     * started.
     */
    public interface TodoOnPullToLeftListener {
        void onPullToLeft();
    }
}
