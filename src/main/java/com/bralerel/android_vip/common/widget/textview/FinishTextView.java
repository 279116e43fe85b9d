package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "finished" seal of a task, with how many times it was done ("已完成 ×3").
 */
public class FinishTextView extends AppCompatTextView {

    public FinishTextView(Context context) {
        super(context);
    }

    public FinishTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishNum(int num) {
        setText(num > 1 ? "已完成 ×" + num : "已完成");
    }
}
