/*
 * Holds what an Alipay payment needs: the activity to pay from and the signed order string, both
 * set through Builder, plus a Callback set after building. PayManager.sendPayRequest takes the
 * request and answers through the callback.
 */
package com.bralerel.android_vip.common.pay;

import android.app.Activity;

/**
 * A bill to pay with Alipay: the paying screen and the signed order string from the server.
 */
public class AliPayRequest {

    private Activity activity;
    private String sign;
    private Callback callback;

    /**
     * The builder has no callback field, so a new request's callback stays null until setCallback
     * is called.
     */
    private AliPayRequest(Builder builder) {
        this.activity = builder.activity;
        this.sign = builder.sign;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSign() {
        return sign;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each method receives the payment's result string; PayManager answers through onFailure.
     */
    public interface Callback {
        void onSuccess(String result);

        void onFailure(String result);

        void onCancel(String result);

        void onError(String result);
    }

    public static class Builder {
        private Activity activity;
        private String sign;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public AliPayRequest build() {
            return new AliPayRequest(this);
        }
    }
}
