/*
 * Holds the Application given at construction and builds the app-wide Gson, the ServiceManager and
 * an extras map from the inputs its factories pass in.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;
import android.content.Context;

import com.bralerel.android_vip.krbase.mvp.RepositoryManager;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Application-wide objects: the application, Gson, the ServiceManager and the extras map.
 */
public class AppModule {

    /** Lets the app adjust the GsonBuilder before the app's Gson is made. */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    private final Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    public Application provideApplication() {
        return mApplication;
    }

    /**
     * With no configuration the result is a default Gson; otherwise the app's hook edits the fresh
     * builder, with the application as its Context, before create.
     */
    public Gson provideGson(Application application, GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    /**
     * Hands back the RepositoryManager itself, typed as the ServiceManager it implements.
     */
    public ServiceManager provideRepositoryManager(RepositoryManager repositoryManager) {
        return repositoryManager;
    }

    /**
     * Each call gives a new, empty, unsynchronized map.
     */
    public Map<String, Object> provideExtras() {
        return new HashMap<>();
    }
}
