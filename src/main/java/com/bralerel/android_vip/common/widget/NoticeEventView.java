package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bralerel.android_vip.main.model.entity.MainBannerBean;

import java.util.List;

/**
 * A one-line ticker of the newest events on the home page: the titles take turns (startFlipping), and a
 * tap reports the one shown.
 */
public class NoticeEventView extends ViewFlipper {

    public interface OnNoticeClickListener {
        void onNotieClick(int position, MainBannerBean.ActivityNewsBean bean);
    }

    private OnNoticeClickListener onNoticeClickListener;

    public NoticeEventView(Context context) {
        this(context, null);
    }

    public NoticeEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.onNoticeClickListener = listener;
    }

    /** Shows these titles, replacing the ones before. */
    public void addNotice(List<MainBannerBean.ActivityNewsBean> notices) {
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final MainBannerBean.ActivityNewsBean bean = notices.get(i);
            TextView title = new TextView(getContext());
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setTextColor(Color.parseColor("#333333"));
            title.setText(bean.getTitle());
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoticeClickListener != null) {
                        onNoticeClickListener.onNotieClick(position, bean);
                    }
                }
            });
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
