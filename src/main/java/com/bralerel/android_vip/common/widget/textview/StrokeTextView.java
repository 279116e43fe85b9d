/*
 * A text view that draws each letter twice. onDraw first strokes the text with its own white
 * paint, then lets the text view fill the letters on top of that outline.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A level number ("Lv.3") drawn with a white outline around the letters, for the growth page's
 * level scale.
 */
public class StrokeTextView extends AppCompatTextView {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        // The stroke is 2dp in pixels; at density 2.0 that is 4px.
        strokePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setTextLevel(String level) {
        setText("Lv." + level);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is null before the first measure, so nothing is stroked until then.
        if (getLayout() != null) {
            strokePaint.setTextSize(getTextSize());
            strokePaint.setTypeface(getTypeface());
            String text = getText().toString();
            float left = getCompoundPaddingLeft() + getLayout().getLineLeft(0);
            // The whole string is stroked as one line at the first line's position and the view's
            // baseline, so the outline matches only single-line text.
            canvas.drawText(text, left, getBaseline(), strokePaint);
        }
        // Runs after the stroke, so the filled letters cover the inner half of the outline.
        super.onDraw(canvas);
    }
}
