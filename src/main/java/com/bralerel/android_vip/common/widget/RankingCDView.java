/*
 * Shows a countdown as text; the CountDownTimer is static, so starting one on any instance cancels
 * the one before.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The time left until a ranking closes, counting down each second ("2天 03:04:05"). One countdown
 * runs at a time across the ranking screens; resetData stops it.
 */
public class RankingCDView extends AppCompatTextView {

    /**
     * Shared by all instances; its callbacks update the view whose initTime created it.
     */
    private static CountDownTimer sTimer;

    public RankingCDView(Context context) {
        super(context);
    }

    public RankingCDView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down to endTime (milliseconds since 1970). */
    public void initTime(long endTime) {
        resetData();
        long left = endTime - System.currentTimeMillis();
        showLeft(left);
        // An end time already past shows 0天 00:00:00 and starts no timer.
        if (left <= 0) {
            return;
        }
        sTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showLeft(0);
            }
        };
        sTimer.start();
    }

    private void showLeft(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // Example: 183845000 ms is 183845 s, which splits into 2 days, 3 hours, 4 minutes and 5
        // seconds.
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        setText(String.format(Locale.CHINA, "%d天 %02d:%02d:%02d", days, hours, minutes, secs));
    }

    public static void resetData() {
        if (sTimer != null) {
            sTimer.cancel();
            // Clearing the reference lets a later initTime start fresh; being static, this can be
            // called with no view at hand.
            sTimer = null;
        }
    }
}
