/*
 * Declares the application-level objects that the dependency graph exposes. It also adds default
 * aliases that return the same objects under other names, and static lookups that fetch the
 * component for a Context. Each default method forwards to one of the abstract getters, and each
 * static method forwards to PresenterFactory.obtainAppComponent, so every object has a single
 * source.
 */
package com.bralerel.android_vip.krbase.di.component;

import android.app.Application;
import android.content.Context;

import com.bralerel.android_vip.krbase.base.delegate.AppDelegate;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.integration.AppManager;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;

import java.io.File;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

/**
 * 提供 Application 级别的对象
 */
public interface AppComponent
{
    Application getApplication();//提供 Application 的引用

    void inject( AppDelegate delegate);//注入 AppDelegate

    AppManager getAppManager();//提供 AppManager

    ServiceManager getRepositoryManager();//提供 ServiceManager

    RxErrorHandler getRxErrorHandler();
    ImageLoader getImageLoader(); //用于加载图片的管理类

    OkHttpClient getOkHttpClient();

    File getCacheFile();//缓存文件夹

    /**
     * A shared, mutable map of app-wide objects keyed by string; LeakCanaryAppDelegate stores the
     * RefWatcher here under its class name.
     */
    Map<String, Object> getExtras();

    default Application application() {
        return getApplication();
    }

    default AppManager appManager() {
        return getAppManager();
    }

    /** The AppManager, which keeps the stack of open activities. */
    default AppManager getActivityStack() {
        return getAppManager();
    }

    default ServiceManager repositoryManager() {
        return getRepositoryManager();
    }

    default RxErrorHandler rxErrorHandler() {
        return getRxErrorHandler();
    }

    default ImageLoader imageLoader() {
        return getImageLoader();
    }

    /**
     * Despite its name, this returns the ImageLoader, the same as getImageLoader.
     */
    default ImageLoader getAppComponent() {
        return getImageLoader();
    }

    /** The app component of the application {@code context} belongs to. */
    static AppComponent from(Context context) {
        return PresenterFactory.obtainAppComponent(context);
    }

    /**
     * from, obtain and obtainFromContext behave identically.
     */
    static AppComponent obtain(Context context) {
        return PresenterFactory.obtainAppComponent(context);
    }

    static AppComponent obtainFromContext(Context context) {
        return PresenterFactory.obtainAppComponent(context);
    }
}
