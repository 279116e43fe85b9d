/*
 * Records each call on one feed: a feed is fetched from NetworkFeedCache under a fresh random
 * UUID, request details go in first, chain.proceed is timed, then status, headers, content type,
 * body preview and size are added, and the response is handed back unchanged. If proceed throws,
 * the exception passes straight through and the feed keeps only its request fields.
 */
package com.bralerel.android_vip.common.utils.oknetworkmonitor.interceptor;

import com.bralerel.android_vip.common.utils.oknetworkmonitor.data.NetworkFeedCache;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.data.NetworkFeedModel;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network interceptor that records every call in NetworkFeedCache for the floating log window
 * (LogActivity, NetworkFeedDetailActivity). A call that fails keeps status 0.
 */
public class NetworkMonitorInterceptor implements Interceptor {

    /** Bodies larger than this are cut for the log. */
    private static final long MAX_BODY = 256 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetworkFeedModel feed = NetworkFeedCache.getInstance().getFeed(UUID.randomUUID().toString());
        feed.setUrl(request.url().toString());
        feed.setMethod(request.method());
        feed.setRequestHeaders(toMap(request.headers()));
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        feed.setCostTime(System.currentTimeMillis() - start);
        feed.setStatus(response.code());
        feed.setResponseHeaders(toMap(response.headers()));
        ResponseBody body = response.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            feed.setContentType(contentType == null ? null : contentType.toString());
            // peekBody copies at most MAX_BODY bytes into a separate body, so the caller can still
            // read the original response stream in full.
            ResponseBody peeked = response.peekBody(MAX_BODY);
            String text = peeked.string();
            feed.setBody(text);
            long length = body.contentLength();
            // contentLength is -1 when the length is unknown, for example a chunked reply; the
            // size is then counted from the peeked text instead.
            feed.setSize(length >= 0 ? length : text.getBytes("UTF-8").length);
        }
        return response;
    }

    private static Map<String, String> toMap(Headers headers) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            String old = map.get(name);
            // Repeated names are merged into one entry: two Set-Cookie headers "a=1" and "b=2"
            // become "a=1; b=2".
            map.put(name, old == null ? headers.value(i) : old + "; " + headers.value(i));
        }
        return map;
    }
}
