/*
 * Builder collects the view, size, start position and listeners; Builder.show hides the current
 * window and puts a new one in the static instance, so this class shows at most one at a time.
 * show adds the view through WindowManager and installs DragListener. While dragging, DragListener
 * calls moveTo, which updates the layout params and reports the position; on release, snapToEdge
 * animates x alone. The shared params and showing fields are read by the drag code and the
 * animator.
 */
package com.bralerel.android_vip.common.utils.floatswitch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * One small window over every screen (the environment badge of the developer float switch). It
 * can be dragged; let go, it slides to the nearer side edge. A tap still reaches the view's own
 * click listener.
 */
public class FloatWindow {

    /**
     * A window with no builder whose showing is false, so dismiss and the first Builder.show's
     * hide do nothing.
     */
    private static FloatWindow instance = new FloatWindow(null);

    private final Builder builder;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private boolean showing;

    private FloatWindow(Builder builder) {
        this.builder = builder;
    }

    public static Builder getBuilder(Context context) {
        // The application context keeps the window from being tied to one activity.
        return new Builder(context.getApplicationContext());
    }

    /** The window shown last, or one that is not showing. */
    public static FloatWindow getInstance() {
        return instance;
    }

    public static void dismiss() {
        instance.hide();
    }

    public boolean isShowing() {
        return showing;
    }

    private void show() {
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on; older versions get
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE lets keys and back go to the screen underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With START|TOP, x and y are offsets from the top-left corner, which moveTo and
        // snapToEdge rely on.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
        builder.view.setOnTouchListener(new DragListener());
        windowManager.addView(builder.view, params);
        showing = true;
        if (builder.listener != null) builder.listener.onShow();
        if (builder.positionListener != null) builder.positionListener.onShow();
    }

    private void hide() {
        // The showing guard keeps removeView and onHide to one call per show, however often
        // dismiss is called.
        if (!showing) return;
        windowManager.removeView(builder.view);
        showing = false;
        if (builder.listener != null) builder.listener.onHide();
        if (builder.positionListener != null) builder.positionListener.onHide();
    }

    private void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(builder.view, params);
        if (builder.positionListener != null) builder.positionListener.onPositionUpdate(x, y);
    }

    private class DragListener implements View.OnTouchListener {
        private float downRawX, downRawY;
        private int downX, downY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = params.x;
                    downY = params.y;
                    dragging = false;
                    if (builder.positionListener != null) builder.positionListener.onTouchDown();
                    // Returning false lets the view see the press, so a tap still reaches its
                    // click listener.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // With a slop of 16 px, a move of 10 by 5 is not yet a drag; once one is,
                    // dragging stays true even if the finger comes back.
                    if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) return false;
                    dragging = true;
                    // The window follows the raw finger delta from the press, for example downX
                    // 100 and dx 40.6 give x 140.
                    moveTo(downX + (int) dx, downY + (int) dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release without a drag returns false and is left to the view as a tap.
                    if (!dragging) return false;
                    snapToEdge(v);
                    return true;
                default:
                    return false;
            }
        }

        private void snapToEdge(View v) {
            int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
            // The view's center picks the edge: on a 1080 px screen with a 200 px view, x 300
            // (center 400) goes to 0 and x 500 (center 600) goes to 880.
            int target = params.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The window can be dismissed during the 200 ms slide; without this check
                    // updateViewLayout would fail on a removed view.
                    if (showing) moveTo((Integer) animation.getAnimatedValue(), params.y);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (builder.positionListener != null) builder.positionListener.onMoveAnimEnd();
                }
            });
            if (builder.positionListener != null) builder.positionListener.onMoveAnimStart();
            animator.setDuration(200).start();
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Without setters the window wraps its view and sits at the top-left corner.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private FloatListener listener;
        private FloatPositionListener positionListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setListener(FloatListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPositionListener(FloatPositionListener positionListener) {
            this.positionListener = positionListener;
            return this;
        }

        /** Shows this window in place of the one shown before. */
        public void show() {
            // The old window is removed before the new one replaces it.
            instance.hide();
            instance = new FloatWindow(this);
            instance.show();
        }
    }
}
