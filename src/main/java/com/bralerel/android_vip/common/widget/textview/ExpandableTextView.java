package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A post's text shown in at most four lines; when clicking is on, a tap opens the whole text and
 * a second tap folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    public void setContent(String content) {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(content);
    }

    /** Whether a tap opens and folds the text (off: taps go to the row around it). */
    public void setClick(boolean click) {
        if (click) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded = !expanded;
                    setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }
}
