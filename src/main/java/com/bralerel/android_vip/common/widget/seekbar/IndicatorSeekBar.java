/*
 * Made only through Builder, whose settings the private constructor reads once. The steps run from
 * min to max and progress always lies between them; taps and drags map the x position to a step,
 * limit it to leftPoint..rightPoint, and changeProgress sets it and tells the listener. onMeasure
 * stacks the indicator over the thumb row, and onDraw draws the track, ticks, thumb and, while
 * dragging or always when indicatorStay is set, the label.
 */
package com.bralerel.android_vip.common.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * A slider over whole steps from min to max, with tick marks and a label over the thumb: the time
 * of day of a half-hour slot ("14:30", date type 0) or a length in hours ("1.5小时", date type 1).
 * The thumb can only be dragged between the left and the right point.
 */
public class IndicatorSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 gives time-of-day labels; any other value gives hour labels.
     */
    private int dateType;
    private int min;
    private int max = 100;
    /**
     * Dots are drawn only when this is 2 or more.
     */
    private int tickNum;
    private int progress;
    /**
     * Touch values are first limited to leftPoint..rightPoint, then changeProgress limits them to
     * min..max.
     */
    private int leftPoint;
    private int rightPoint;
    private boolean showIndicator;
    private boolean indicatorStay;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean tracking = false;
    private Drawable thumb;
    private View indicatorView;
    private TextView indicatorText;
    private OnSeekBarChangeListener listener;

    private IndicatorSeekBar(Builder builder) {
        super(builder.context);
        float density = getResources().getDisplayMetrics().density;
        dateType = builder.dateType;
        min = builder.min;
        // Keeps max - min at least 1, so the divisions in xOf and onTouchEvent never use zero;
        // example: min 5 and max 5 give max 6.
        max = Math.max(builder.max, builder.min + 1);
        tickNum = builder.tickNum;
        leftPoint = min;
        rightPoint = max;
        progress = min;
        showIndicator = builder.showIndicator;
        indicatorStay = builder.indicatorStay;
        backgroundPaint.setColor(builder.backgroundTrackColor);
        // Builder sizes are in dp and become pixels here.
        backgroundPaint.setStrokeWidth(builder.backgroundTrackSize * density);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(builder.progressTrackColor);
        progressPaint.setStrokeWidth(builder.progressTrackSize * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // 0 means no thumb drawable; onDraw then paints a circle in the progress colour.
        if (builder.thumbDrawable != 0) {
            thumb = ContextCompat.getDrawable(getContext(), builder.thumbDrawable);
        }
        if (showIndicator && builder.indicatorLayout != 0) {
            // Inflated with no parent and never attached; onDraw measures, lays out and draws it
            // itself.
            indicatorView = LayoutInflater.from(getContext()).inflate(builder.indicatorLayout, null);
            indicatorText = findText(indicatorView);
        }
        // With no layout id, or a layout without a TextView, a bare TextView becomes the
        // indicator.
        if (showIndicator && indicatorText == null) {
            indicatorText = new TextView(getContext());
            indicatorView = indicatorText;
        }
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Searches depth first and returns the first TextView, the view itself if it is one, or null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        // Rounds half up: 2.5 becomes step 3. Not limited by the left and right points, only by
        // min and max, and reported as not from the user.
        changeProgress(Math.round(value), false);
    }

    /** The lowest step the thumb can be dragged to. */
    public void setLeftPoint(int leftPoint) {
        this.leftPoint = leftPoint;
        invalidate();
    }

    /** The highest step the thumb can be dragged to. */
    public void setRightPoint(int rightPoint) {
        this.rightPoint = rightPoint;
        invalidate();
    }

    private void changeProgress(int value, boolean fromUser) {
        value = Math.max(min, Math.min(max, value));
        // The same value still redraws but fires no callbacks.
        if (value == progress) {
            invalidate();
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            // The listener gets the step as both int and float, the section as the step counted
            // from min, and an empty tick text.
            listener.onProgressChanged(this, progress, progress, fromUser);
            listener.onSectionChanged(this, progress - min, "", fromUser);
        }
    }

    /** The label over the thumb for a step. */
    String label(int value) {
        if (dateType == 0) {
            // Two steps per hour: 29 gives 14 and 30 minutes, "14:30"; 28 gives "14:00".
            return String.format(Locale.CHINA, "%02d:%02d", value / 2, value % 2 * 30);
        }
        float hours = value / 2f;
        // Step 3 is 1.5 hours, "1.5小时"; step 4 is 2.0, which is whole, so "2小时".
        return (hours == (int) hours ? String.valueOf((int) hours) : String.valueOf(hours)) + "小时";
    }

    private int thumbSize() {
        // The intrinsic width is raised to at least 1, since a drawable without a size reports -1;
        // with no thumb it is 16dp.
        return thumb != null ? Math.max(thumb.getIntrinsicWidth(), 1) : (int) (16 * getResources().getDisplayMetrics().density);
    }

    private int indicatorHeight() {
        if (indicatorView == null) {
            return 0;
        }
        // Also sets the label to the current step and measures the indicator without limits, so
        // each call from onMeasure or onDraw leaves it ready to draw.
        indicatorText.setText(label(progress));
        indicatorView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return indicatorView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: no padding, a 40px indicator and a 48px thumb ask for 88px, which resolveSize
        // fits to the parent's spec.
        int height = getPaddingTop() + indicatorHeight() + thumbSize() + getPaddingBottom();
        // The width is the spec's size in any mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        // The track is inset by half a thumb on each side, so a thumb at either end stays inside
        // the view.
        return getPaddingLeft() + thumbSize() / 2f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbSize() / 2f;
    }

    private float xOf(int value) {
        // Example: min 0, max 48, track from 20 to 500; step 24 lands at 20 + 480 × 24 / 48 = 260.
        return trackLeft() + (trackRight() - trackLeft()) * (value - min) / (float) (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int indicatorHeight = indicatorHeight();
        // The vertical centre of the thumb row, below the indicator.
        float cy = getPaddingTop() + indicatorHeight + thumbSize() / 2f;
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, backgroundPaint);
        float x = xOf(progress);
        canvas.drawLine(trackLeft(), cy, x, cy, progressPaint);
        if (tickNum > 1) {
            // Each dot's radius equals the track's width, so a dot is twice as wide as the track.
            float radius = backgroundPaint.getStrokeWidth();
            for (int i = 0; i < tickNum; i++) {
                // Evenly spaced including both ends; with 5 ticks they sit at 0, 1/4, 1/2, 3/4 and
                // all of the track.
                float tx = trackLeft() + (trackRight() - trackLeft()) * i / (tickNum - 1);
                canvas.drawCircle(tx, cy, radius, backgroundPaint);
            }
        }
        int half = thumbSize() / 2;
        if (thumb != null) {
            thumb.setBounds((int) x - half, (int) cy - half, (int) x + half, (int) cy + half);
            thumb.draw(canvas);
        } else {
            canvas.drawCircle(x, cy, half, progressPaint);
        }
        if (indicatorView != null && (indicatorStay || tracking)) {
            indicatorView.layout(0, 0, indicatorView.getMeasuredWidth(), indicatorView.getMeasuredHeight());
            int save = canvas.save();
            // Centred over the thumb but kept inside the view: width 500, indicator 80, thumb at
            // 480 gives 440, limited to 420.
            float left = Math.max(0, Math.min(getWidth() - indicatorView.getMeasuredWidth(), x - indicatorView.getMeasuredWidth() / 2f));
            canvas.translate(left, getPaddingTop());
            indicatorView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The inverse of xOf, rounded to the nearest step; with the numbers above, x 265 gives
        // 24.5 and so 25.
        int value = Math.round(min + (event.getX() - trackLeft()) / (trackRight() - trackLeft()) * (max - min));
        value = Math.max(leftPoint, Math.min(rightPoint, value));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    // Reports the position from before the thumb jumps to the touched step.
                    listener.onStartTrackingTouch(this, progress - min);
                }
                changeProgress(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                changeProgress(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before the final redraw, so the label hides unless indicatorStay is set.
                tracking = false;
                changeProgress(value, true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without a change.
                return true;
        }
    }

    public static class Builder {
        private final Context context;
        private int dateType;
        private int min = 0;
        private int max = 100;
        private int tickNum = 0;
        private boolean showIndicator = false;
        private boolean indicatorStay = false;
        /**
         * 0 means no custom layout.
         */
        private int indicatorLayout;
        private int thumbDrawable;
        private int backgroundTrackSize = 2;
        /**
         * ARGB colour values, not resource ids.
         */
        private int backgroundTrackColor = 0xFFD7D7D7;
        private int progressTrackSize = 2;
        private int progressTrackColor = 0xFF666666;

        public Builder(Context context) {
            this.context = context;
        }

        /** 0: steps are half-hour slots of a day; 1: steps are half hours of length. */
        public Builder setDateType(int dateType) {
            this.dateType = dateType;
            return this;
        }

        public Builder setIndicatorStay(boolean stay) {
            this.indicatorStay = stay;
            return this;
        }

        public Builder setThumbDrawable(int drawableId) {
            this.thumbDrawable = drawableId;
            return this;
        }

        /** The bar moves in whole steps whatever the type. */
        public Builder setSeekBarType(int type) {
            return this;
        }

        public Builder setMax(int max) {
            this.max = max;
            return this;
        }

        public Builder setMin(int min) {
            this.min = min;
            return this;
        }

        public Builder setTickNum(int tickNum) {
            this.tickNum = tickNum;
            return this;
        }

        /** In dp. */
        public Builder setBackgroundTrackSize(int size) {
            this.backgroundTrackSize = size;
            return this;
        }

        public Builder setBackgroundTrackColor(int color) {
            this.backgroundTrackColor = color;
            return this;
        }

        /** In dp. */
        public Builder setProgressTrackSize(int size) {
            this.progressTrackSize = size;
            return this;
        }

        public Builder setProgressTrackColor(int color) {
            this.progressTrackColor = color;
            return this;
        }

        public Builder showIndicator(boolean show) {
            this.showIndicator = show;
            return this;
        }

        /** A layout holding a TextView, shown over the thumb with the label. */
        public Builder setIndicatorCustomLayout(int layoutId) {
            this.indicatorLayout = layoutId;
            return this;
        }

        /**
         * Each call makes a new bar from the current settings; changes made to the builder
         * afterwards do not reach bars already built.
         */
        public IndicatorSeekBar build() {
            return new IndicatorSeekBar(this);
        }
    }
}
