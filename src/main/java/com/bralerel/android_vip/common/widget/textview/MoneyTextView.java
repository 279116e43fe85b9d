package com.bralerel.android_vip.common.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * An amount of money: the currency sign and the decimals are drawn smaller than the whole part
 * (at scaleF of the text size), e.g. "¥128.50" with "¥" and ".50" small.
 */
public class MoneyTextView extends AppCompatTextView {

    private float scaleF = 0.6f;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Size of the sign and the decimals, relative to the whole part. */
    public void setScaleF(float scaleF) {
        this.scaleF = scaleF;
    }

    /** The text as given (a price with its sign, a quota or a points count), decimals smaller. */
    public void setTextMoney(String money) {
        setTextMoney(null, money);
    }

    public void setTextMoney(String sign, double money) {
        setTextMoney(sign, String.format(Locale.US, "%.2f", money));
    }

    public void setTextMoney(String sign, String money) {
        String prefix = sign == null ? "" : sign;
        String amount = money == null ? "" : money;
        SpannableString text = new SpannableString(prefix + amount);
        if (prefix.length() > 0) {
            text.setSpan(new RelativeSizeSpan(scaleF), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dot = amount.indexOf('.');
        if (dot >= 0) {
            text.setSpan(new RelativeSizeSpan(scaleF), prefix.length() + dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
