/*
 * A text view that draws its text in a bold font loaded from an app asset. The shorter
 * constructors chain to the three-argument one, which sets the font after the base view is built.
 * The typeface is created on first use and then reused by every instance.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ReportBoldTextView extends AppCompatTextView {

    private static volatile Typeface mFont;

    public ReportBoldTextView(Context context) {
        this(context, null);
    }

    public ReportBoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCustomFont(context);
    }

    private void setCustomFont(Context context) {
        // Double-checked loading: the volatile field is read without the lock and checked again
        // inside it, so the asset is parsed only once even when several views are built at once.
        if (mFont == null) {
            synchronized (ReportBoldTextView.class) {
                if (mFont == null) {
                    mFont = Typeface.createFromAsset(context.getAssets(), "fzzhengheis-b-gb.ttf");
                }
            }
        }
        setTypeface(mFont);
    }
}
