package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;

/**
 * The state frame of the two list screens whose empty state offers an action (my reservations books a
 * meeting room, the talkpoint search creates a topic): under the empty notice stands the action that the
 * layout names as emptyAction, and tapping it calls the listener's onRetryClick. Otherwise it behaves as
 * MultiStateView.
 */
public class MultiStateView2 extends MultiStateView {
    private TextView action;

    public MultiStateView2(Context context) {
        super(context);
    }

    public MultiStateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView2);
        CharSequence words = a.getText(R.styleable.MultiStateView2_emptyAction);
        a.recycle();
        if (words != null) {
            float density = getResources().getDisplayMetrics().density;
            action = new TextView(context);
            action.setText(words);
            action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            action.setTextColor(getResources().getColor(R.color.colorAccent));
            action.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
            action.setVisibility(GONE);
            action.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onRetryClick(v);
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.topMargin = (int) (56 * density);
            addView(action, params);
        }
    }

    @Override
    public void setViewState(ViewState state) {
        super.setViewState(state);
        if (action != null) {
            action.setVisibility(state == ViewState.EMPTY ? VISIBLE : GONE);
        }
    }
}
