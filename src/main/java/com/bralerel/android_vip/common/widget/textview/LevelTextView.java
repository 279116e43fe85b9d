/*
 * A text view for a level number. The constructors only pass through to the support text view, so
 * all of its styling comes from XML or the style.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A member's growth level badge, shown as "Lv.3".
 */
public class LevelTextView extends AppCompatTextView {

    public LevelTextView(Context context) {
        super(context);
    }

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setTextLevel(3) shows "Lv.3". The int is appended as is, so 0 shows "Lv.0".
     */
    public void setTextLevel(int level) {
        setText("Lv." + level);
    }
}
