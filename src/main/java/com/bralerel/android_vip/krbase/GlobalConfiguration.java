/*
 * Supplies the app-wide setup the framework reads through ConfigModule: HTTP client options, the
 * Gson, Retrofit and RxCache settings, and extra app, activity and fragment lifecycle hooks.
 * applyOptions hands lambdas to ClientModule.Builder, and those lambdas call the private static
 * configure methods with each library's own builder. The fragment hook relies on
 * LeakCanaryAppDelegate having put a RefWatcher into the app component's extras before any
 * fragment is destroyed.
 */
package com.bralerel.android_vip.krbase;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.bralerel.android_vip.common.api.AddCookiesInterceptor;
import com.bralerel.android_vip.common.api.ReceivedCookiesInterceptor;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.delegate.AppLifecycles;
import com.bralerel.android_vip.krbase.di.module.ClientModule;
import com.bralerel.android_vip.krbase.http.RequestInterceptor;
import com.bralerel.android_vip.krbase.integration.ConfigModule;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.squareup.leakcanary.RefWatcher;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GlobalConfiguration implements ConfigModule
{
    @Override
    public void applyOptions ( Context context , ClientModule.Builder build )
    {
        build.printHttpLogLevel ( RequestInterceptor.Level.NONE );

        // The base URL is read from SharedPrefs once, when these options are applied. The okhttp
        // lambda also passes the outer context, which configureOkHttp uses for its SharedPrefs
        // check.
        build
                .addInterceptor (new ReceivedCookiesInterceptor( context ))
                .addInterceptor (new AddCookiesInterceptor( context ))
                .baseUrl(SharedPrefs.getApiUrl(context) )//设置base Url
                .globalHttpHandler ( new GlobalRequestHandler(context) )
                .responseErrorListener (new ResponseErrorHandler( ))//用来处理通信中所有错误的回调
                .gsonConfiguration ( ( ctx , gsonBuilder ) -> configureGson (ctx, gsonBuilder ))
                .retrofitConfiguration ( ( ctx , retrofitBuilder ) -> configureRetrofit( ctx, retrofitBuilder ))
                .okhttpConfiguration ( ( ctx , okhttpBuilder ) -> configureOkHttp( context,ctx, okhttpBuilder ))
                .rxCacheConfiguration( (ctx , rxCacheBuilder ) -> configureRxCache ( ctx, rxCacheBuilder ));
    }

    private static void configureRxCache (Context context , io.rx_cache2.internal.RxCache.Builder rxCacheBuilder )
    {
        // When a loader fails, for example with no network, RxCache returns an expired cached
        // record instead of the error if one exists.
        rxCacheBuilder .useExpiredDataIfLoaderNotAvailable ( true );
    }

    private static void configureRetrofit (Context context , Retrofit.Builder builder )
    {

    }

    private static void configureOkHttp(Context context,Context ctx, OkHttpClient.Builder builder )
    {
        builder
                .writeTimeout (10 , TimeUnit.SECONDS);
        // The switch is read each time this configuration runs, so turning it on later does not
        // change a client that is already built.
        if (SharedPrefs.isFloatSwitchOn(context)) {
            builder.addNetworkInterceptor(new com.bralerel.android_vip.common.utils.oknetworkmonitor.interceptor.NetworkTrafficInterceptor());
        }

        //接入请求进度监听
        me.jessyan.progressmanager.ProgressManager.getInstance().with(builder);

        //让 Retrofit 同时支持多个 BaseUrl 以及动态改变 BaseUrl
        me.jessyan.retrofiturlmanager.RetrofitUrlManager.getInstance()
                .with (builder);

    }

    private static void configureGson (Context context , GsonBuilder gsonBuilder )
    {
        // serializeNulls writes null fields as explicit nulls instead of dropping them;
        // enableComplexMapKeySerialization writes a map with object keys as an array of key-value
        // pairs instead of using each key's toString.
        gsonBuilder.serializeNulls()
                   .enableComplexMapKeySerialization();
    }

    @Override
    public void injectAppLifecycles(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new LeakCanaryAppDelegate());
    }

    @Override
    public void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add( new ActivityLifecycleLogger());
    }

    @Override
    public void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
               // Every fragment created in any activity is retained across configuration changes,
               // so its instance and fields survive rotation.
               f.setRetainInstance(true);
            }

            // Reads the watcher stored under RefWatcher's class name, which
            // LeakCanaryAppDelegate.onCreate sets to RefWatcher.DISABLED, and hands it the
            // destroyed fragment.
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                ((RefWatcher) PresenterFactory.obtainAppComponent(f.getActivity( )).getExtras()
                        .get(RefWatcher.class.getName()))
                        .watch( f);
            }
        });
    }
}
