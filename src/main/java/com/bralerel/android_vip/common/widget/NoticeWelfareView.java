/*
 * Binds the shared ticker to coupon news items: each line shows that item's title, and tapping a
 * line passes its position and item to the listener set here.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bralerel.android_vip.main.model.entity.MainBannerBean;

/** The home page's ticker of the newest perks. */
public class NoticeWelfareView extends NoticeTickerView<MainBannerBean.CouponNewsBean> {

    public interface OnNoticeClickListener {
        void onNotieClick(int position, MainBannerBean.CouponNewsBean bean);
    }

    private OnNoticeClickListener onNoticeClickListener;

    public NoticeWelfareView(Context context) {
        this(context, null);
    }

    public NoticeWelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.onNoticeClickListener = listener;
    }

    @Override
    protected String titleOf(MainBannerBean.CouponNewsBean item) {
        // Shown as returned; a title too long for one line ends in an ellipsis.
        return item.getTitle();
    }

    @Override
    protected void onNoticeClick(int position, MainBannerBean.CouponNewsBean item) {
        // Without a listener, a tap is ignored.
        if (onNoticeClickListener != null) {
            onNoticeClickListener.onNotieClick(position, item);
        }
    }
}
