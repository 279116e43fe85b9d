/*
 * A Button that runs a four-second countdown at one-second ticks: startCountDown disables it and
 * writes "3s", "2s" or "1s" into its text as the remaining whole seconds reach those values, then
 * re-enables it when the timer finishes. When the 1s tick is shown, a Runnable posted 500 ms later
 * calls the registered OnShutDownListener, if one is set. isDownFlag is public state written by
 * the ticks, onFinish and shutDown. shutDown cancels the current timer early.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownTimerButton3 extends Button {
     private OnShutDownListener mOnShutDownListener;
      /**
       * Starts true before any countdown; the 3s and 2s ticks set it true, and the 1s tick,
       * onFinish and shutDown set it false.
       */
      public boolean isDownFlag=true;
     private static final long MILLIS_IN_FUTURE = 4000L;
     private static final long COUNT_DOWN_INTERVAL = 1000L;
     private CountDownTimer countDownTimer;


     public interface OnShutDownListener {
        void onShutDown();
        }

        public void setmOnShutDownListener(OnShutDownListener mOnShutDownListener) {
        this.mOnShutDownListener = mOnShutDownListener;    }

        public CountDownTimerButton3(Context context) {
        this(context, null);
        }

        public CountDownTimerButton3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        }

        public CountDownTimerButton3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        }
        public void shutDown(){
            isDownFlag=false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                // The button is re-enabled only when a timer has been started, but isDownFlag is
                // cleared either way.
                this.setEnabled(true);
            }

        }

        public void startCountDown() {
        this.setEnabled(false);
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL){

        @Override
        public void onFinish() {
        CountDownTimerButton3.this.setEnabled(true);
           isDownFlag=false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division, e.g. 2500 ms left gives 2 and shows "2s"; a quotient outside 1 to
            // 3 leaves the text as it is.
            long time = millisUntilFinished / 1000;
            if (time == 3) {
                CountDownTimerButton3.this.setText("3s");
                isDownFlag=true;
            } else if (time == 2) {
                CountDownTimerButton3.this.setText("2s");
                isDownFlag=true;
            }else if (time == 1) {
                CountDownTimerButton3.this.setText("1s");
                isDownFlag=false;
                // notify the listener shortly after the last tick is shown
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
