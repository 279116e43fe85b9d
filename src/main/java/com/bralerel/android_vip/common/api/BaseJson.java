package com.bralerel.android_vip.common.api;

import java.io.Serializable;

/**
 * The server's answer envelope: {"code": .., "message": .., "data": ..}. Code 1 (Api.RequestSuccess)
 * is a success; codes from -4999 to -4000 (Api.ERROR_4011 = not logged in) are also reported to the
 * app by GlobalRequestHandler.
 */
public class BaseJson<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
