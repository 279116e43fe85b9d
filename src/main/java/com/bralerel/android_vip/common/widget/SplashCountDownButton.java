/*
 * A splash-screen button that disables itself and runs a six-second countdown, showing "5s" to
 * "1s" as its text and calling a listener shortly after the last of these ticks. startCountDown
 * creates and starts the timer. shutDown cancels it early and re-enables the button. The public
 * isDownFlag is written by the ticks, by onFinish and by shutDown.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class SplashCountDownButton extends Button {

    private CountDownTimer countDownTimer;

    private static final long MILLIS_IN_FUTURE = 6000L;//倒计时的总数，单位毫秒
    private static final long COUNT_DOWN_INTERVAL = 1000L;//秒计时周期，单位毫秒

    /**
     * True while ticks for 5 down to 2 seconds arrive; set false at the 1-second tick, on finish,
     * or by shutDown.
     */
    public boolean isDownFlag = true;

    public SplashCountDownButton(Context context) {
        this(context, null);
    }

    public SplashCountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashCountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnShutDownListener mOnShutDownListener;

    public void setmOnShutDownListener(OnShutDownListener mOnShutDownListener) {
        this.mOnShutDownListener = mOnShutDownListener;
    }

    public interface OnShutDownListener{
        void onShutDown();
    }

    public void shutDown(){
        isDownFlag = false;
        // Before startCountDown has run there is no timer, so only the flag is cleared and the
        // button's enabled state stays as it is.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            setEnabled(true);
        }
    }

    public void startCountDown() {
        setEnabled(false);
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            public void onFinish() {
                setEnabled(true);
                isDownFlag = false;
            }

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4990 ms remaining gives 4; values not between 1
                // and 5 leave the text and flag unchanged.
                long second = millisUntilFinished / 1000;
                if (second==5){
                    SplashCountDownButton.this.setText("5s");
                    isDownFlag = true;
                }else if (second == 4){
                    SplashCountDownButton.this.setText("4s");
                    isDownFlag = true;
                }else if (second == 3){
                    SplashCountDownButton.this.setText("3s");
                    isDownFlag = true;
                }else if (second == 2){
                    SplashCountDownButton.this.setText("2s");
                    isDownFlag = true;
                }else if (second == 1){
                    SplashCountDownButton.this.setText("1s");
                    isDownFlag = false;
                    // The listener fires 500 ms after the "1s" tick; calling shutDown after this
                    // tick does not stop it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnShutDownListener!=null){
                                mOnShutDownListener.onShutDown();
                            }
                        }
                    },500);
                }
            }
        }.start();
    }

}
