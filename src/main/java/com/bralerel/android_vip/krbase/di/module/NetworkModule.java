/*
 * Builds the network stack in dependency order: provideClient fills an OkHttpClient.Builder,
 * provideRetrofit wires that client to the base URL and Gson, provideRxCacheDirectory makes the
 * folder that provideRxCache persists to, and proRxErrorHandler ties the error listener to the
 * application. Each optional configuration hook may be null; when present it runs after the
 * defaults (before persistence, for RxCache), so it can change them or add to them.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;
import android.content.Context;

import com.bralerel.android_vip.krbase.http.GlobalHttpHandler;
import com.bralerel.android_vip.krbase.http.RequestInterceptor;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network stack: OkHttp client, Retrofit, RxCache and the RxErrorHandler.
 */
public class NetworkModule {

    /**
     * Seconds, used for both the connect and the read timeout.
     */
    private static final int TIME_OUT = 10;

    /** Lets the app adjust the Retrofit.Builder before the app's Retrofit is made. */
    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /** Lets the app adjust the OkHttpClient.Builder before the app's client is made. */
    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Lets the app adjust the RxCache.Builder before the app's RxCache is made. */
    public interface RxCacheConfiguration {
        void configRxCache(Context context, RxCache.Builder builder);
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public OkHttpClient.Builder provideClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Exposes the RequestInterceptor as a plain Interceptor, so provideClient can add it first.
     */
    public Interceptor provideInterceptor(RequestInterceptor interceptor) {
        return interceptor;
    }

    /**
     * Connect and read timeouts of 10 s, the request interceptor (global handler and logging)
     * first, then the app's interceptors in the order given, then the app's own adjustments.
     */
    public OkHttpClient provideClient(Application application, OkhttpConfiguration configuration,
                                      OkHttpClient.Builder builder, Interceptor intercept,
                                      List<Interceptor> interceptors, GlobalHttpHandler handler) {
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(intercept);
        if (interceptors != null) {
            // Kept in list order: for example, [A, B] runs as the request interceptor, then A,
            // then B, since OkHttp runs application interceptors in the order they were added.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (configuration != null) {
            // Runs last, so the app can override the 10 s timeouts or add further interceptors.
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    public Retrofit provideRetrofit(Application application, RetrofitConfiguration configuration,
                                    Retrofit.Builder builder, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        // The Gson converter and the RxJava2 adapter are registered before the app's hook, so any
        // converters the hook adds come after Gson in Retrofit's lookup order.
        builder.baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (configuration != null) {
            configuration.configRetrofit(application, builder);
        }
        return builder.build();
    }

    public File provideRxCacheDirectory(File cacheDir) {
        // For example, a cache directory X gives X/RxCache; mkdirs also creates missing parents
        // and does nothing when the folder already exists.
        File cacheDirectory = new File(cacheDir, "RxCache");
        cacheDirectory.mkdirs();
        return cacheDirectory;
    }

    public RxCache provideRxCache(Application application, RxCacheConfiguration configuration, File cacheDirectory) {
        RxCache.Builder builder = new RxCache.Builder();
        if (configuration != null) {
            configuration.configRxCache(application, builder);
        }
        // persistence returns the finished RxCache, so the hook has to run before it; settings
        // made afterwards would never apply.
        return builder.persistence(cacheDirectory);
    }

    public RxErrorHandler proRxErrorHandler(Application application, ResponseErrorListener listener) {
        // Binds the application context and the listener, so errors reported to this handler reach
        // the app's ResponseErrorListener.
        return RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(listener)
                .build();
    }
}
