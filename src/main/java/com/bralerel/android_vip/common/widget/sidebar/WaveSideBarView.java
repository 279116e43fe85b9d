/*
 * Draws 27 labels spaced evenly over the padded height and maps a touch's y to the same slots, so
 * drawing and hit testing always agree. The field choose holds the highlighted slot and is shared
 * by onDraw and onTouchEvent, with -1 meaning none. The listener hears a letter only on a down or
 * move that lands in a new slot, and every other action clears the highlight.
 */
package com.bralerel.android_vip.common.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z index down the side of a contact list: touching or sliding over a letter reports it
 * (the touched letter is drawn larger).
 */
public class WaveSideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    /**
     * There are 27 entries, and both the slot height and the touch index divide by this count, so
     * changing the array changes drawing and hit testing together.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    /**
     * Index into LETTERS of the highlighted letter, or -1 while no finger is down.
     */
    private int choose = -1;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Slot height in pixels: a 540 px bar with no padding gives 540 / 27 = 20 px per letter. It is
     * zero before layout.
     */
    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().scaledDensity;
        float itemHeight = itemHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            boolean chosen = i == choose;
            // Using scaledDensity makes 16 and 11 follow the user's font scale.
            paint.setTextSize((chosen ? 16 : 11) * density);
            paint.setColor(chosen ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Puts the glyph's middle at the slot's middle, because ascent is negative and
            // subtracting half of descent + ascent lowers the baseline. With 20 px slots, slot 2
            // is centred at y = 50.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With 20 px slots and no padding, y = 95 gives 4 ("E"). Touches above or below the bar
        // fall outside 0..26 and are clamped by the next line.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires once per slot entered, not on every move inside a letter.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            // Up, cancel and any other action clear the highlight, and returning true keeps the
            // rest of the gesture coming here.
            default:
                choose = -1;
                invalidate();
                return true;
        }
    }
}
