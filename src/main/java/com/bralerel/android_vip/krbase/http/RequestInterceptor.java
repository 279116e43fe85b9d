/*
 * Runs on each OkHttp call in a fixed order. The GlobalHttpHandler may swap the request, the
 * request is logged if the level asks for it, and the call proceeds. A text body is then read into
 * a string, the response is logged, and finally the handler may swap the response. Both handler
 * steps are skipped when the handler is null.
 */
package com.bralerel.android_vip.krbase.http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Passes every request and response through the app's {@link GlobalHttpHandler} and logs them at
 * the chosen {@link Level}.
 */
public class RequestInterceptor implements Interceptor {

    private static final String TAG = "RequestInterceptor";

    /** What is logged. */
    public enum Level {
        NONE,
        REQUEST,
        RESPONSE,
        ALL
    }

    private final GlobalHttpHandler mHandler;
    private final Level mLevel;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.mLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.addHeaders(chain, request);
        }
        if (mLevel == Level.REQUEST || mLevel == Level.ALL) {
            Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        }
        // Timing starts after the request log, and the logged duration also covers reading the
        // body; integer division truncates, e.g. 2,999,999 ns is logged as 2ms.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String bodyText = null;
        // A missing or non-text body leaves bodyText null, so the handler receives null and the
        // log prints null.
        if (body != null && isText(body.contentType())) {
            MediaType type = body.contentType();
            Charset charset = type != null ? type.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
            // peekBody copies the body without consuming it, so the returned response can still be
            // read downstream; with Long.MAX_VALUE the whole body is held in memory. The charset
            // parameter of the content type is used, with UTF-8 when it is absent.
            bodyText = response.peekBody(Long.MAX_VALUE).source().readString(charset);
        }
        if (mLevel == Level.RESPONSE || mLevel == Level.ALL) {
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1000000 + "ms)\n" + bodyText);
        }
        if (mHandler != null) {
            return mHandler.handleResponse(bodyText, chain, response);
        }
        return response;
    }

    /** Whether the body is JSON. */
    public static boolean isJson(MediaType mediaType) {
        // Case-insensitive substring match, e.g. application/vnd.api+json gives true; a null media
        // type gives false.
        return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("json");
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        // The type must equal "text" exactly, while the subtype checks are substring matches, so
        // application/xhtml+xml counts as text but image/png does not.
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("plain");
    }
}
