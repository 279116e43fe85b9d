/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on one GestureListener,
 * choosing the detector class by the running API level. The base class follows one pointer, starts
 * a drag once movement passes the touch slop and fires a fling on release if the tracked velocity
 * is high enough. The multi-touch subclass keeps an active pointer id and points getX/getY at that
 * pointer before handing the event to the base logic. The scale subclass first feeds each event to
 * a ScaleGestureDetector. lastX and lastY are shared by these layers as the reference point for
 * the next drag delta.
 */
package com.bralerel.android_vip.common.im.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Touch handling with a detector chosen by API level:
 * below 5 single touch, below 8 multi touch, otherwise multi touch with pinch scaling.
 */
abstract class TouchGestureDetector {

    /**
     * Assigned by create after the detector is built, and the callbacks call it without a null
     * check, so it must be set before any event arrives.
     */
    GestureListener listener;

    public abstract boolean onTouchEvent(MotionEvent ev);

    public abstract boolean isScaling();

    public interface GestureListener {

        void onFling(float x, float y, float velocityX, float velocityY);

        void onDrag(float deltaX, float deltaY);

        void onScale(float scale, float px, float py);
    }

    /**
     * Picks the most capable detector the platform supports: on API 7 the second branch yields
     * MultiTouchDetector, and on API 8 or later the last branch yields ScaleTouchDetector.
     */
    public static TouchGestureDetector create(Context context, GestureListener listener) {
        TouchGestureDetector detector;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            detector = new BaseTouchDetector(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            detector = new MultiTouchDetector(context);
        } else {
            detector = new ScaleTouchDetector(context);
        }
        detector.listener = listener;
        return detector;
    }

    private static class BaseTouchDetector extends TouchGestureDetector {

        /**
         * Both thresholds come from ViewConfiguration, scaled for screen density: the slop in
         * pixels and the fling minimum in pixels per second.
         */
        final float minFlingVelocity;
        final float touchSlop;
        float lastX;
        float lastY;
        /**
         * Obtained on each down and recycled on up or cancel, so it is null between gestures,
         * which is why it is null-checked below.
         */
        private VelocityTracker velocityTracker;
        private boolean dragging;

        public BaseTouchDetector(Context context) {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        }

        @Override
        public boolean isScaling() {
            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Uses the unmasked action, so pointer-down and pointer-up events passed on by the
            // subclasses match none of these cases and only return true.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    lastX = getX(ev);
                    lastY = getY(ev);
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = getX(ev);
                    float y = getY(ev);
                    // Until dragging starts, lastX/lastY stay at the down position, so the slop
                    // test measures total distance from the first touch rather than per-move
                    // steps.
                    final float dx = x - lastX;
                    final float dy = y - lastY;
                    if (!dragging) {
                        // Use Pythagoras to see if drag length is larger than
                        // touch slop
                        dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
                    // Example with touchSlop 8: a move of dx 3, dy 4 gives distance 5 and no drag.
                    // A later move of dx 6, dy 8 from the down point gives 10, so onDrag(6, 8)
                    // fires and the reference point moves there.
                    if (dragging) {
                        listener.onDrag(dx, dy);
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        if (velocityTracker != null) {
                            lastX = getX(ev);
                            lastY = getY(ev);
                            // Compute velocity in pixels per second
                            velocityTracker.addMovement(ev);
                            velocityTracker.computeCurrentVelocity(1000);

                            final float vX = velocityTracker.getXVelocity();
                            final float vY = velocityTracker.getYVelocity();
                            // If the velocity is greater than minVelocity,
                            // perform a fling
                            if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                                // Velocities are negated before reporting: vX -1200 and vY 300
                                // with a minimum of 50 give max 1200 >= 50, so onFling(lastX,
                                // lastY, 1200, -300) is called.
                                listener.onFling(lastX, lastY, -vX, -vY);
                            }
                        }
                    }
                    // Recycled whether or not a fling fired, so the next down starts with a fresh
                    // tracker.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
            return true;
        }

        /**
         * Hook that MultiTouchDetector overrides to read the active pointer instead of the primary
         * one.
         */
        float getX(MotionEvent ev) {
            return ev.getX();
        }

        float getY(MotionEvent ev) {
            return ev.getY();
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static class MultiTouchDetector extends BaseTouchDetector {

        /**
         * -1 means no gesture in progress. It is reset on up and cancel.
         */
        private int activePointerId = -1;
        /**
         * Position of the active pointer within the current event. It is recomputed for every
         * event because indices shift as fingers go down and up.
         */
        private int activePointerIndex = 0;

        public MultiTouchDetector(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    activePointerId = ev.getPointerId(0);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = -1;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // Pulls out the index of the pointer that left, which is stored in the bits
                    // above the action code.
                    final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // When the active finger lifts, the other of the first two pointers takes
                        // over, and lastX/lastY jump to it so the next drag delta does not include
                        // the gap between the fingers.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newPointerIndex);
                        lastX = ev.getX(newPointerIndex);
                        lastY = ev.getY(newPointerIndex);
                    }
                    break;
                }
            }
            // With no active pointer, pointer id 0 is looked up instead. findPointerIndex can
            // return -1 for an absent id, and the getX/getY fallbacks absorb that case.
            activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
            return super.onTouchEvent(ev);
        }

        @Override
        float getX(MotionEvent ev) {
            // An invalid index throws, and in that case the primary pointer's coordinates are
            // used.
            try {
                return ev.getX(activePointerIndex);
            } catch (Exception e) {
                return ev.getX();
            }
        }

        @Override
        float getY(MotionEvent ev) {
            try {
                return ev.getY(activePointerIndex);
            } catch (Exception e) {
                return ev.getY();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private static class ScaleTouchDetector extends MultiTouchDetector {

        private final ScaleGestureDetector scaleDetector;

        public ScaleTouchDetector(Context context) {
            super(context);
            // scaleListener is a field initializer that runs before this constructor body, so it
            // is already set when passed here.
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
        }

        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning true makes the detector reset its factor, so each call reports the
                // change since the previous event rather than since the gesture began.
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees every event first, and drag and fling handling still runs on
            // the same event afterwards.
            scaleDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        }

    }
}
