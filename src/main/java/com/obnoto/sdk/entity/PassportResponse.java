/*
 * Holds the parsed reply to the passport request: a result code, a message and nested data
 * carrying the passport code. FlashAuthenticator counts a reply as successful only when result is
 * 0 and data is non-null.
 */
package com.obnoto.sdk.entity;

public class PassportResponse {

    /**
     * This starts at -1, so a reply with no result field is never read as success.
     */
    private int result = -1;
    private String message;
    private PassportData data;

    public PassportData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setData(PassportData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public static class PassportData {

        private String passportCode;

        public String getPassportCode() {
            return passportCode;
        }

        public void setPassportCode(String passportCode) {
            this.passportCode = passportCode;
        }
    }
}
