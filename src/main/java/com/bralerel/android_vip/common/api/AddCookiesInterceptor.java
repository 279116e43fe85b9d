package com.bralerel.android_vip.common.api;

import android.content.Context;

import com.bralerel.android_vip.common.utils.SharedPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the accessToken cookie that ReceivedCookiesInterceptor stored as the Cookie header of each
 * request. The token is read on every request, so a token saved from an earlier answer is sent on
 * the next one.
 */
public class AddCookiesInterceptor implements Interceptor {

    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String accessToken = SharedPrefs.getInstance(context, "bralerel_vip_sp").getString2("accessToken", "");
        Request.Builder builder = chain.request().newBuilder();
        if (!accessToken.isEmpty()) {
            builder.header("Cookie", accessToken);
        }
        return chain.proceed(builder.build());
    }
}
