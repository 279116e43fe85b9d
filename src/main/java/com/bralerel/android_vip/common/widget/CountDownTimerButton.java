/*
 * Button that counts down 60 seconds in one-second steps after startCountDown. It stays disabled
 * and shows the remaining seconds, then re-enables with the "get code again" text. isDownFlag is
 * public and reads true while ticks are running. shutDown cancels early and restores the same
 * enabled state.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;

/**
 * 发送验证码使用按钮
 */

public class CountDownTimerButton extends Button {

    private CountDownTimer countDownTimer;
    private final static long MILLIS_IN_FUTURE = 60000L;
    private static final long COUNT_DOWN_INTERVAL = 1000L;
    public boolean isDownFlag = false;
    private int mColor = WEApplication.getInstance().getResources().getColor(R.color.black3);

    public CountDownTimerButton(Context context) {
        this(context,null);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }



    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets only the text colour applied in onFinish. Ticks always use black3.
     */
    public void finishSetColor(int color) {
        mColor = color;
    }

    /**
     * Acts only once a timer has been started. It restores text, a fixed colour and the enabled
     * state without waiting for onFinish.
     */
    public void shutDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            setText(R.string.again_get_vercode);
            setTextColor(Color.parseColor("#333333"));
            setEnabled(true);
            isDownFlag = false;
        }
    }


    /**
     * Each call creates and starts a new timer and replaces the reference. Only the most recent
     * timer can be cancelled by shutDown.
     */
    public void startCountDown() {
        setEnabled(false);
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42,500 ms remaining shows "42S".
                setText(millisUntilFinished / 1000 + "S");
                setTextColor(WEApplication.getInstance().getResources().getColor(R.color.black3));
                isDownFlag = true;
            }

            @Override
            public void onFinish() {
                setText(R.string.again_get_vercode);
                setTextColor(mColor);
                setEnabled(true);
                isDownFlag = false;
            }
        }.start();
    }
}
