/*
 * Application that hands its lifecycle to an AppDelegate and exposes that delegate's AppComponent.
 * attachBaseContext installs MultiDex, then creates the delegate and forwards the call; onCreate
 * and onTerminate forward after their super calls. getAppComponent needs the delegate to also
 * implement AppComponentProvider.
 */
package com.bralerel.android_vip.krbase.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.bralerel.android_vip.krbase.base.delegate.AppDelegate;
import com.bralerel.android_vip.krbase.base.delegate.AppLifecycles;
import com.bralerel.android_vip.krbase.di.component.AppComponent;

/**
 * Description: 通过代理对象提供AppComponent
 */
public class BaseApplication extends Application implements AppComponentProvider {

    private AppLifecycles delegate;

    /**
     * {@link MultiDex#install(Context)} 方法用于解决 Android 应用方法数超过 {@code 65535} 的问题
     */
    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
        delegate = new AppDelegate(base);
        delegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Guards against a delegate that was never created.
        if (delegate != null)
            delegate.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        // Throws ClassCastException if the delegate does not implement AppComponentProvider.
        return ((AppComponentProvider) delegate).getAppComponent();
    }

}
