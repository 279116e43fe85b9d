package com.obnoto.sdk.entity;

/**
 * The server's answer to the flash-result query: result and message, and in data the callback
 * string that the app gets back.
 */
public class CallbackResult {
    private int result = -1;
    private String message;
    private CBData data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CBData getData() {
        return data;
    }

    public void setData(CBData data) {
        this.data = data;
    }

    public static class CBData {
        private String callback;

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
