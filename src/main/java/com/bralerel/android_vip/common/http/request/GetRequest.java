/*
 * GET variant of the request: it creates no body, and buildRequest ignores its argument and
 * finishes the shared builder with get().
 */
package com.bralerel.android_vip.common.http.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends AbstractRequest {
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int requestId) {
        super(url, tag, params, headers, requestId);
    }

    @Override
    protected RequestBody createRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        return builder.get().build();
    }
}
