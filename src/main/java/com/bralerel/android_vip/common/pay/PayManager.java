package com.bralerel.android_vip.common.pay;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a payment to the payment app. No payment app can be reached from this build, so every
 * payment answers unpaid: the request's callback hears onFailure with {@link #RESULT_UNPAID}, on
 * the main thread, as a payment app's answer would arrive.
 */
public class PayManager {

    /** Alipay's result status for a payment that was not made. */
    public static final String RESULT_UNPAID = "4000";

    private static PayManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void pay(final PayRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.getCallback() != null) {
                    request.getCallback().onFailure(RESULT_UNPAID);
                }
            }
        });
    }

    public void sendPayRequest(final AliPayRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.getCallback() != null) {
                    request.getCallback().onFailure(RESULT_UNPAID);
                }
            }
        });
    }
}
