/*
 * A text view that always draws its text in the default bold typeface.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A points figure, drawn bold.
 */
public class PointsTextView extends AppCompatTextView {

    public PointsTextView(Context context) {
        // Delegates to the two-argument constructor so the bold typeface is applied on every path.
        this(context, null);
    }

    public PointsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super, so it replaces any typeface set from XML.
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
