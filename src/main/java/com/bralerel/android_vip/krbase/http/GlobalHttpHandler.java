package com.bralerel.android_vip.krbase.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sees every request before it is sent and every response before it is handed on.
 */
public interface GlobalHttpHandler {

    /** The request to send in place of {@code request}. */
    Request addHeaders(Interceptor.Chain chain, Request request);

    /** The response to hand on; {@code responseJson} is its body as text (null when not text). */
    Response handleResponse(String responseJson, Interceptor.Chain chain, Response response);
}
