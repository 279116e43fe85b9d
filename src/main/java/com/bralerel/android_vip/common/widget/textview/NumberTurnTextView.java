package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A count that turns like a counter: it holds two labels, the lower and the higher number, and
 * showNext / showPrevious turn from one to the other with the in and out animations.
 */
public class NumberTurnTextView extends ViewFlipper {

    public NumberTurnTextView(Context context) {
        super(context);
    }

    public NumberTurnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The labels, lower number first; showHigher shows the second one. */
    public void setViews(List<View> views, boolean showHigher) {
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (getChildCount() > 1 && showHigher) {
            // Switch without animating: this is the starting position, not a turn.
            Animation in = getInAnimation();
            Animation out = getOutAnimation();
            setInAnimation(null);
            setOutAnimation(null);
            setDisplayedChild(1);
            setInAnimation(in);
            setOutAnimation(out);
        }
    }
}
