/*
 * OkHttp interceptor that adds the stored access token and fixed client headers to each outgoing
 * request. It then saves any accessToken cookie from the response, so the next request carries it.
 * Both steps use the same SharedPrefs file and key, which ties requests and responses together.
 */
package com.bralerel.android_vip.common.api;

import android.content.Context;

import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class KrInterceptor implements Interceptor {

    private Context context;

    public KrInterceptor(Context context) {
        this.context = context;
    }

    @Override public Response intercept(Chain chain) throws IOException {

        // Read on every call, so a token saved from an earlier response is picked up; it is empty
        // when none is stored.
        String accessToken = SharedPrefs.getInstance(context, "bralerel_vip_sp").getString2("accessToken", "");

        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        builder.header("http_referer", "mobile.vipclub.example");
        builder.header("User-Agent", ImageUrlUtils.getUserAgent(context));
        // The stored value is sent as the whole Cookie header.
        builder.header("Cookie", accessToken);

        // Rebuilding with the original method and body keeps the request unchanged apart from
        // these headers.
        Request request = builder.method(originalRequest.method(), originalRequest.body()).build();

        Response originalResponse = chain.proceed(request);

        // 保存服务端下发的新 accessToken
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            List<String> cookies = originalResponse.headers("Set-Cookie");
            if (cookies != null) {
                for (String cookie : cookies) {
                    // Each Set-Cookie line that mentions accessToken overwrites the stored value,
                    // so with several matches the last one wins. The full cookie line, attributes
                    // included, is what gets stored and later sent back.
                    if (cookie.contains("accessToken")) {
                        SharedPrefs.getInstance(context, "bralerel_vip_sp").setString("accessToken", cookie);
                    }
                }
            }
        }
        return originalResponse;
    }
}
