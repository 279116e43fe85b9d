/*
 * A PayRequest is made through its Builder, which collects the activity and the sign and hands
 * them to the private constructor. The result callback is attached afterwards with setCallback,
 * because the builder carries no callback.
 */
package com.bralerel.android_vip.common.pay;

import android.app.Activity;

/**
 * A goods order to pay: the paying screen and the order sign from the server.
 */
public class PayRequest {

    private Activity activity;
    private String sign;
    /**
     * Stays null until setCallback is called. A PayCallback receives each outcome as a string,
     * through one of its four methods.
     */
    private PayCallback callback;

    private PayRequest(Builder builder) {
        this.activity = builder.activity;
        this.sign = builder.sign;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSign() {
        return sign;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public interface PayCallback {
        void onRequest(String result);

        void onSuccess(String result);

        void onFailure(String result);

        void onCancel(String result);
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

        /**
         * Neither field is checked here, so an activity or sign that was never set stays null in
         * the request.
         */
        public PayRequest build() {
            return new PayRequest(this);
        }
    }
}
