/*
 * Binary-searches a text size between min and max that fits the TextView's current text and
 * content width. It measures with a copy of the view's paint, applies the result in pixels, and
 * passes the new and old sizes to the listeners. autofit runs after every text change, on width
 * changes and after each setter. It does nothing while disabled, before layout (when the width is
 * 0), or while fitting is set. fitting is up only while autofit sets the view's size, and
 * setTextSize also returns early then, so nothing reacting to that set restarts the fit or
 * replaces the max.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Keeps a TextView's text as large as possible (up to the max size, down to the min size) while
 * it still fits the view's width within its max lines; refits when the text or the width
 * changes.
 */
public class AutofitHelper {

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float textSize, float oldTextSize);
    }

    private final TextView textView;
    /**
     * Trial sizes are set on this copy, so measuring never changes the view's own paint.
     */
    private final TextPaint paint = new TextPaint();
    private float minTextSize;
    private float maxTextSize;
    /**
     * The search stops once the range is no wider than this many pixels, so a smaller value means
     * more trial measurements.
     */
    private float precision = 0.5f;
    /**
     * A value of 1 measures a single line's width; any other value counts StaticLayout lines.
     */
    private int maxLines = 1;
    private boolean enabled = true;
    private boolean fitting = false;
    private ArrayList<OnTextSizeChangeListener> listeners;

    public static AutofitHelper create(TextView view, AttributeSet attrs, int defStyle) {
        return new AutofitHelper(view);
    }

    private AutofitHelper(TextView view) {
        textView = view;
        // The starting max is whatever size the view had when the helper was made, and the min
        // defaults to 8 sp converted to pixels.
        maxTextSize = view.getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, view.getResources().getDisplayMetrics());
        // A value of 0 or less, or Integer.MAX_VALUE, keeps the default of one line.
        if (view.getMaxLines() > 0 && view.getMaxLines() < Integer.MAX_VALUE) {
            maxLines = view.getMaxLines();
        }
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autofit();
            }
        });
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only width affects the fit, so changes to height alone do not refit.
                if (right - left != oldRight - oldLeft) {
                    autofit();
                }
            }
        });
    }

    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * unit is a TypedValue unit, and the size is stored in pixels: 10 sp at a scaled density of 3
     * is 30 px.
     */
    public AutofitHelper setMinTextSize(int unit, float size) {
        minTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
        return this;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Without a unit, the size is taken in scaled pixels.
     */
    public AutofitHelper setMaxTextSize(float size) {
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public AutofitHelper setMaxTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
        return this;
    }

    public float getPrecision() {
        return precision;
    }

    public AutofitHelper setPrecision(float precision) {
        this.precision = precision;
        autofit();
        return this;
    }

    public AutofitHelper setMaxLines(int lines) {
        maxLines = lines;
        autofit();
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AutofitHelper setEnabled(boolean enabled) {
        this.enabled = enabled;
        autofit();
        return this;
    }

    /** A size the view was given: it becomes the largest size to fit with. */
    public void setTextSize(int unit, float size) {
        // While autofit is applying a size, that size must not become the new max.
        if (fitting) {
            return;
        }
        maxTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
    }

    private void autofit() {
        // Compound padding includes space for drawables, so this is the width that text can
        // actually use.
        int width = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (!enabled || width <= 0 || fitting) {
            return;
        }
        CharSequence text = textView.getText();
        // If min is set above max, low becomes max: with min 40 and max 30, low = high = 30, the
        // loop never runs and 30 is used.
        float low = Math.min(minTextSize, maxTextSize);
        float high = maxTextSize;
        paint.set(textView.getPaint());
        // When the max size fits, it is used with no search at all.
        if (!fits(text, high, width)) {
            // low is treated as fitting and high as not fitting. With min 24, max 48 and precision
            // 0.5, the first trial is 36, then 30 or 42, halving until the gap is at most 0.5.
            while (high - low > precision) {
                float mid = (low + high) / 2;
                if (fits(text, mid, width)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            // Taking low gives the largest size that was found to fit, or the minimum when even
            // the minimum does not fit.
            high = low;
        }
        float old = textView.getTextSize();
        // The size is set and listeners are told only when the result differs from the current
        // size.
        if (high != old) {
            fitting = true;
            // Every size here is already in pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, high);
            fitting = false;
            if (listeners != null) {
                for (OnTextSizeChangeListener listener : listeners) {
                    listener.onTextSizeChange(high, old);
                }
            }
        }
    }

    private boolean fits(CharSequence text, float size, int width) {
        paint.setTextSize(size);
        if (maxLines == 1) {
            // For one line, the fit is the whole text's measured width against the available
            // width.
            return paint.measureText(text, 0, text.length()) <= width;
        }
        // For several lines, the text is laid out at the available width with normal line spacing
        // and no extra spacing, and it fits when it takes no more than maxLines lines.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        return layout.getLineCount() <= maxLines;
    }
}
