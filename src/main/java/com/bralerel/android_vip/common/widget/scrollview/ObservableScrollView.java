/*
 * Passes each vertical scroll change on to one optional listener.
 */
package com.bralerel.android_vip.common.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener the vertical scroll offset (and the one before) whenever it changes.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        /**
         * Gets the new and the previous vertical offset, in pixels.
         */
        void onScrollChanged(int y, int oldY);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The view updates itself first; only the y values are passed on and x is dropped. With no
        // listener nothing more happens.
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(y, oldY);
        }
    }
}
