/*
 * A text view that draws its text in bold italic, whichever constructor is used.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A rank number in a ranking list, drawn bold italic.
 */
public class RankTextView extends AppCompatTextView {

    public RankTextView(Context context) {
        this(context, null);
    }

    public RankTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // defaultFromStyle gives the default font family in bold italic. Being set after super, it
        // replaces any typeface set from XML.
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
    }
}
