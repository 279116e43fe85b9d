/*
 * Immutable bundle of the app's network and parsing options, filled only through Builder and read
 * through its provide methods by the factories of the app component. Unset options stay null,
 * except the interceptor list (empty), the log level (ALL) and the error listener, which falls
 * back to a no-op.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;

import com.bralerel.android_vip.krbase.http.GlobalHttpHandler;
import com.bralerel.android_vip.krbase.http.RequestInterceptor;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoaderStrategy;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideImageLoaderStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The options the app gives the framework through its ConfigModule (see {@link Builder}).
 */
public class ClientModule {

    /**
     * Null when baseUrl was never called or the string did not parse; the base URL factory then
     * throws.
     */
    private final HttpUrl mApiUrl;
    /**
     * The same list object the Builder filled, not a copy, so interceptors added to that Builder
     * after build also appear here.
     */
    private final List<Interceptor> mInterceptors;
    private final GlobalHttpHandler mHandler;
    private final ResponseErrorListener mErrorListener;
    private final AppModule.GsonConfiguration mGsonConfiguration;
    private final NetworkModule.RetrofitConfiguration mRetrofitConfiguration;
    private final NetworkModule.OkhttpConfiguration mOkhttpConfiguration;
    private final NetworkModule.RxCacheConfiguration mRxCacheConfiguration;
    private final RequestInterceptor.Level mPrintHttpLogLevel;

    /**
     * Reachable only through Builder.build, so every field mirrors the Builder at that moment.
     */
    private ClientModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mInterceptors = builder.interceptors;
        this.mHandler = builder.handler;
        this.mErrorListener = builder.responseErrorListener;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mRxCacheConfiguration = builder.rxCacheConfiguration;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    public List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    public GlobalHttpHandler provideGlobalHttpHandler() {
        return mHandler;
    }

    /** The app's error listener; without one, errors are dropped. */
    public ResponseErrorListener provideResponseErrorListener() {
        // A null listener becomes a new lambda on each call that ignores the context and the
        // error, so the non-null check of its factory always passes.
        return mErrorListener != null ? mErrorListener : (context, t) -> { };
    }

    public AppModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    public NetworkModule.RetrofitConfiguration provideRetrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    public NetworkModule.OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    public NetworkModule.RxCacheConfiguration provideRxCacheConfiguration() {
        return mRxCacheConfiguration;
    }

    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return mPrintHttpLogLevel;
    }

    /** Images are loaded with Glide. */
    public ImageLoaderStrategy provideImageLoaderStrategy() {
        // A new strategy on every call; this method keeps no instance.
        return new GlideImageLoaderStrategy();
    }

    /** The app's cache directory. */
    public File provideCacheFile(Application application) {
        // Android's internal cache directory for the app, which the system may clear when storage
        // runs low.
        return application.getCacheDir();
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private GlobalHttpHandler handler;
        private ResponseErrorListener responseErrorListener;
        private AppModule.GsonConfiguration gsonConfiguration;
        private NetworkModule.RetrofitConfiguration retrofitConfiguration;
        private NetworkModule.OkhttpConfiguration okhttpConfiguration;
        private NetworkModule.RxCacheConfiguration rxCacheConfiguration;
        /**
         * Defaults to ALL, so logging is fully on unless the app lowers it; passing null later
         * makes the log level factory throw.
         */
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.ALL;

        /**
         * Private so that instances come only from ClientModule.builder().
         */
        private Builder() {
        }

        /** The base URL every Retrofit service is resolved against. */
        public Builder baseUrl(String baseUrl) {
            // HttpUrl.parse returns null for a string it cannot read, for example one without an
            // http or https scheme, so a bad URL surfaces only when the base URL is provided.
            this.apiUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        /** Added to the OkHttp client in the order given. */
        public Builder addInterceptor(Interceptor interceptor) {
            // Each call appends; adding one interceptor twice puts it in the list twice.
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Receives every error an ErrorHandleSubscriber is given. */
        public Builder responseErrorListener(ResponseErrorListener listener) {
            // Stays null when not set, in which case the module supplies the no-op listener.
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(NetworkModule.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(NetworkModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(NetworkModule.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            // Replaces the ALL default.
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public ClientModule build() {
            // The Builder can be reused; modules built from one Builder share its interceptor
            // list.
            return new ClientModule(this);
        }
    }
}
