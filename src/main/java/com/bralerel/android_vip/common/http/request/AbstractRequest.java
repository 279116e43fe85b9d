/*
 * Base class for building an OkHttp Request from a URL, a tag, headers and params. The constructor
 * fills a shared Request.Builder with the URL, the tag and the headers. generateRequest then asks
 * the subclass for a body, lets it wrap that body around a callback, and has the subclass finish
 * the builder with its HTTP method. buildCall hands this object to a RequestCall, which runs it.
 */
package com.bralerel.android_vip.common.http.request;

import java.util.Map;

import com.bralerel.android_vip.common.net.http.okhttp.callback.Callback;
import com.bralerel.android_vip.common.http.util.Preconditions;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class AbstractRequest {
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected int requestId;
    protected String url;
    protected Object tag;

    protected Request.Builder builder = new Request.Builder();


    protected AbstractRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int requestId) {

        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.requestId = requestId;

        // The null check runs before initBuilder, so a null URL is rejected with an
        // IllegalArgumentException before it reaches the builder.
        if (url == null) {
            Preconditions.fail("url can not be null.");
        }
        initBuilder();
    }


    private void initBuilder() {
        builder.url(url).tag(tag) ;

        addHeaders();

    }

    public Request generateRequest(Callback callback) {
        RequestBody requestBody = createRequestBody();
        // Wrapping happens between creating the body and building the request, so any progress
        // wrapper is the body that actually gets sent.
        RequestBody wrappedRequestBody = wrapRequestBody(requestBody, callback);
        return buildRequest(wrappedRequestBody);
    }

    protected abstract RequestBody createRequestBody();

    protected abstract Request buildRequest(RequestBody body);

    /**
     * The default passes the body through unchanged; subclasses may wrap it to report progress to
     * the callback.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, final Callback callback) {
        return requestBody;
    }

    public RequestCall buildCall() {
        return new RequestCall(this);
    }

    protected void addHeaders() {
        Headers.Builder builder = new Headers.Builder();
        // Headers are applied only when the map is non-empty; a null or empty map leaves the
        // builder's headers untouched.
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.add(key, headers.get(key));
            }
            this.builder.headers(builder.build());
        }
    }

    public int getRequestId() {
        return requestId;
    }
}
