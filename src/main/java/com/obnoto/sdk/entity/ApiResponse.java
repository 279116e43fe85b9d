package com.obnoto.sdk.entity;

/**
 * The server's answer to a whitelist or SDK-report request: result 0 is success, with the flash
 * configuration for this phone in data.
 */
public class ApiResponse {
    private int result = -1;
    private String message;
    private CameraConfig data;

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

    public CameraConfig getData() {
        return data;
    }

    public void setData(CameraConfig data) {
        this.data = data;
    }
}
