/*
 * A centred, single-line TextView with 10dp side padding. It sets its text colour to
 * mSelectedColor or mNormalColor when the navigator selects or deselects it, and leaves scroll
 * progress to subclasses.
 */
package com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title in one colour when selected and another otherwise.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Both colours start at 0, which is fully transparent, until set. The setters do not repaint,
     * so a new colour shows only at the next selection change.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
