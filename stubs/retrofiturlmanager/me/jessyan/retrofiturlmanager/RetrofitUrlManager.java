/*
 * Stand-in for me.jessyan.retrofiturlmanager.RetrofitUrlManager (not served by any registry). The
 * app hooks it into its OkHttp builder but registers no other base URL and marks no request for one,
 * so with() leaves the builder as it is and every request keeps the Retrofit base URL.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
