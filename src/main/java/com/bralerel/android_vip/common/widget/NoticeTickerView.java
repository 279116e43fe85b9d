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

import java.util.List;

/**
 * A one-line ticker on the home page: the titles of its items take turns (startFlipping), and a tap
 * reports the one shown. The event and perk tickers differ only in their item type.
 */
public abstract class NoticeTickerView<T> extends ViewFlipper {

    public NoticeTickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    protected abstract String titleOf(T item);

    protected abstract void onNoticeClick(int position, T item);

    /** Shows these titles, replacing the ones before. */
    public void addNotice(List<T> notices) {
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final T item = notices.get(i);
            TextView title = new TextView(getContext());
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setTextColor(Color.parseColor("#333333"));
            title.setText(titleOf(item));
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoticeClick(position, item);
                }
            });
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
