/*
 * Binds the shared ticker to event news items: each line shows the item's title, and a tap on a
 * line hands its position and item to the listener set here.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bralerel.android_vip.main.model.entity.MainBannerBean;

/** The home page's ticker of the newest events. */
public class NoticeEventView extends NoticeTickerView<MainBannerBean.ActivityNewsBean> {

    public interface OnNoticeClickListener {
        void onNotieClick(int position, MainBannerBean.ActivityNewsBean bean);
    }

    private OnNoticeClickListener onNoticeClickListener;

    public NoticeEventView(Context context) {
        this(context, null);
    }

    public NoticeEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.onNoticeClickListener = listener;
    }

    @Override
    protected String titleOf(MainBannerBean.ActivityNewsBean item) {
        // The title is shown as returned; the ticker cuts a long one with an ellipsis.
        return item.getTitle();
    }

    @Override
    protected void onNoticeClick(int position, MainBannerBean.ActivityNewsBean item) {
        // Taps that come before a listener is set are dropped.
        if (onNoticeClickListener != null) {
            onNoticeClickListener.onNotieClick(position, item);
        }
    }
}
