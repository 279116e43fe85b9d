package com.bralerel.android_vip.common.api;

import android.content.Context;

import com.bralerel.android_vip.common.utils.SharedPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stores the accessToken the server sends in a Set-Cookie header (the whole value, as KrInterceptor
 * does), for AddCookiesInterceptor to send on later requests.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    private Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        for (String cookie : originalResponse.headers("Set-Cookie")) {
            if (cookie.contains("accessToken")) {
                SharedPrefs.getInstance(context, "bralerel_vip_sp").setString("accessToken", cookie);
            }
        }
        return originalResponse;
    }
}
