/*
 * An OkHttp interceptor that copies each request and sets the app's User-Agent on the copy,
 * reading the value again for every request.
 */
package com.bralerel.android_vip.common.api.service;

import android.content.Context;

import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Puts the app's User-Agent on each request, as KrInterceptor and GlobalRequestHandler do.
 */
public class UserAgentInterceptor implements Interceptor {

    private Context context;

    public UserAgentInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request rather than adding a second one.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", ImageUrlUtils.getUserAgent(context))
                .build());
    }
}
