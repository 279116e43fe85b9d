/*
 * A text view that draws its text in a font loaded from an app asset. The shorter constructors
 * chain to the three-argument one, which sets the font after the base view is built. The typeface
 * is created on the first construction and then reused by every instance.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ReportTextView extends AppCompatTextView {

    private static volatile Typeface mFont;

    public ReportTextView(Context context) {
        this(context, null);
    }

    public ReportTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCustomFont(context);
    }

    private void setCustomFont(Context context) {
        // The null check is repeated inside the class lock, so threads that race to build the
        // first view still parse the font file only once.
        if (mFont == null) {
            synchronized (ReportTextView.class) {
                if (mFont == null) {
                    mFont = Typeface.createFromAsset(context.getAssets(), "fzzj-shxsjw.ttf");
                }
            }
        }
        setTypeface(mFont);
    }
}
