package com.bralerel.android_vip.krbase.integration;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bralerel.android_vip.krbase.base.delegate.AppLifecycles;
import com.bralerel.android_vip.krbase.di.module.ClientModule;

import java.util.List;

/**
 * How the app hands its options to the framework: the network options the app component is built
 * with, and lifecycle callbacks for the application, its activities and their fragments.
 */
public interface ConfigModule {

    void applyOptions(Context context, ClientModule.Builder builder);

    void injectAppLifecycles(Context context, List<AppLifecycles> lifecycles);

    void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
