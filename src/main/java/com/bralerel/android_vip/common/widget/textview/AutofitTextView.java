package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A one-line text that shrinks its text size until it fits its width.
 */
public class AutofitTextView extends AppCompatTextView {

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AutofitHelper.create(this, attrs, 0);
    }
}
