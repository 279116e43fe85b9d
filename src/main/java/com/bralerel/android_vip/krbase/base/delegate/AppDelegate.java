/*
 * Runs the framework's startup in order. The constructor loads the ConfigModule by class name and
 * collects its app and activity hooks, and attachBaseContext forwards to the app hooks. onCreate
 * builds the Dagger component, injects this delegate, stores the modules in the component's
 * extras, registers every activity callback and then runs the app hooks. onTerminate unregisters
 * them and drops the component, so getAppComponent returns null before onCreate and after
 * onTerminate.
 */
package com.bralerel.android_vip.krbase.base.delegate;

import android.app.Application;
import android.content.Context;

import com.bralerel.android_vip.krbase.base.AppComponentProvider;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.di.component.DaggerAppComponent;
import com.bralerel.android_vip.krbase.di.module.AppModule;
import com.bralerel.android_vip.krbase.di.module.ClientModule;
import com.bralerel.android_vip.krbase.integration.ActivityLifecycle;
import com.bralerel.android_vip.krbase.integration.ConfigModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The framework's side of the application. It takes the app's {@link ConfigModule}, builds the
 * {@link AppComponent} with the options the module applies (base URL, interceptors, Gson, OkHttp,
 * error listener...), registers the activity lifecycle callbacks and runs the app's own
 * {@link AppLifecycles}.
 */
public class AppDelegate implements AppLifecycles, AppComponentProvider {

    /** The app's ConfigModule. */
    private static final String CONFIG_MODULE = "com.bralerel.android_vip.krbase.GlobalConfiguration";

    /**
     * Static copy of the application set in onCreate, so getApplication returns null before then.
     */
    private static Application sApplication;

    /**
     * Filled by mAppComponent.inject(this) in onCreate. It is null before that and after
     * onTerminate.
     */
    @Inject
    ActivityLifecycle mActivityLifecycle;

    private Application mApplication;
    private AppComponent mAppComponent;
    private final List<ConfigModule> mModules = new ArrayList<>();
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();

    public AppDelegate(Context context) {
        try {
            // Reflection needs a public no-argument constructor on the named class. A missing
            // class or a failing constructor ends startup with a RuntimeException.
            mModules.add((ConfigModule) Class.forName(CONFIG_MODULE).newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the ConfigModule " + CONFIG_MODULE, e);
        }
        // The modules add their hooks here, in the constructor, so the lists are complete before
        // attachBaseContext forwards to them.
        for (ConfigModule module : mModules) {
            module.injectAppLifecycles(context, mAppLifecycles);
            module.injectActivityLifecycles(context, mActivityLifecycles);
        }
    }

    /** The running application. */
    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(Application application) {
        sApplication = application;
        this.mApplication = application;
        // The client module is built first from every ConfigModule's options, then passed in with
        // the app module.
        this.mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .clientModule(getClientModule(application))
                .build();
        // Must come before registration below, because this sets mActivityLifecycle.
        mAppComponent.inject(this);
        // The activity callbacks read the modules from here for the fragment callbacks they inject.
        mAppComponent.getExtras().put(ConfigModule.class.getName(), mModules);

        // Registered before the modules' callbacks, so for each activity event the framework's
        // callback runs first.
        application.registerActivityLifecycleCallbacks(mActivityLifecycle);
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        // App hooks run last, once the component exists and all callbacks are registered.
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    /** The network options every ConfigModule applies. */
    private ClientModule getClientModule(Context context) {
        // Every module configures one shared builder, so a later module can overwrite an option
        // set by an earlier one.
        ClientModule.Builder builder = ClientModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(context, builder);
        }
        return builder.build();
    }

    @Override
    public void onTerminate(Application application) {
        // Covers onTerminate running without onCreate, where injection never happened.
        if (mActivityLifecycle != null) {
            application.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
        // sApplication is not cleared here, so getApplication still returns the application
        // afterwards.
        this.mAppComponent = null;
        this.mActivityLifecycle = null;
        this.mApplication = null;
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
