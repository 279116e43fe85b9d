/*
 * A text view that draws its text in a font loaded from an app asset and hands automatic text-size
 * fitting to an AutofitHelper. Each constructor calls init, which builds the helper and registers
 * this view as its size-change listener, then applies the font. The size, precision and enabled
 * accessors all forward to the helper, while setLines, setMaxLines and setTextSize update the base
 * view first and then pass the same value to the helper. The typeface is loaded once and shared by
 * every instance.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutofitReportTextView extends AppCompatTextView implements AutofitHelper.OnTextSizeChangeListener{

    /**
     * Static and volatile so that all instances reuse one Typeface, and so the unlocked null check
     * in setCustomFont sees a fully built object.
     */
    private static volatile Typeface mFont;
    private AutofitHelper mHelper;

    public AutofitReportTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AutofitReportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AutofitReportTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        mHelper = AutofitHelper.create(this, attrs, defStyle).addOnTextSizeChangeListener(this);
        setCustomFont(context);
    }

    private void setCustomFont(Context context) {
        // Double-checked loading: the field is checked again inside the lock, so a thread that
        // waited for the lock does not create the font a second time.
        if (mFont == null) {
            synchronized (ReportBoldTextView.class) {
                if (mFont == null) {
                    mFont = Typeface.createFromAsset(context.getAssets(), "fzzhengheis-b-gb.ttf");
                }
            }
        }
        setTypeface(mFont);
    }

    public AutofitHelper getAutofitHelper() {
        return mHelper;
    }

    public float getMaxTextSize() {
        return mHelper.getMaxTextSize();
    }

    public float getMinTextSize() {
        return mHelper.getMinTextSize();
    }

    public float getPrecision() {
        return mHelper.getPrecision();
    }

    public boolean isSizeToFit() {
        return mHelper.isEnabled();
    }

    /**
     * Size changes made by the helper need no extra handling here.
     */
    @Override
    public void onTextSizeChange(float textSize, float oldTextSize) {
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        // The base constructor can call this override while it applies XML attributes, before init
        // has assigned mHelper, so the helper may still be null.
        if (mHelper != null) {
            mHelper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);

        if (mHelper != null) {
            mHelper.setMaxLines(maxlines);
        }
    }

    public void setMaxTextSize(float size) {
        mHelper.setMaxTextSize(size);
    }

    public void setMaxTextSize(int unit, float size) {
        mHelper.setMaxTextSize(unit, size);
    }

    /**
     * An int size is always read as scaled pixels (sp).
     */
    public void setMinTextSize(int size) {
        mHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setMinTextSize(int unit, float size) {
        mHelper.setMinTextSize(unit, size);
    }

    public void setPrecision(float precision) {
        mHelper.setPrecision(precision);
    }

    public void setSizeToFit() {
        setSizeToFit(true);
    }

    public void setSizeToFit(boolean sizeToFit) {
        mHelper.setEnabled(sizeToFit);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        if (mHelper != null) {
            mHelper.setTextSize(unit, size);
        }
    }

}
