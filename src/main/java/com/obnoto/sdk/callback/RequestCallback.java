/*
 * Receives the result of an HttpClient post: either an exception or the response body text.
 */
package com.obnoto.sdk.callback;

public interface RequestCallback {

    void onError(Exception e);

    void onSuccess(String response);
}
