/*
 * Lazily creates and caches the app's Retrofit services and repositories, keyed by the class asked
 * for. Every public getter funnels into one synchronized obtain method. An interface becomes a
 * Retrofit proxy. A concrete class is built reflectively with this manager as its constructor
 * argument, so repositories can fetch services from the same cache.
 */
package com.bralerel.android_vip.krbase.mvp;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.internal.RxCache;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * The ServiceManager of the app component. A Retrofit service is created from the component's
 * Retrofit (base URL, OkHttp client and Gson of GlobalConfiguration); a repository is created with
 * this manager as its constructor argument. Both are cached by class.
 */
public class RepositoryManager implements ServiceManager {

    private final Provider<Retrofit> mRetrofit;
    private final Provider<RxCache> mRxCache;
    private final Application mApplication;
    /**
     * Holds at most one instance per class for the life of this manager; nothing here ever removes
     * an entry.
     */
    private final Map<Class<?>, Object> mCache = new HashMap<>();

    public RepositoryManager(Provider<Retrofit> retrofit, Provider<RxCache> rxCache, Application application) {
        this.mRetrofit = retrofit;
        this.mRxCache = rxCache;
        this.mApplication = application;
    }

    @Override
    public <T> T getService(Class<T> service) {
        return obtain(service);
    }

    @Override
    public <T> T obtainService(Class<T> service) {
        return obtain(service);
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        return obtain(service);
    }

    @Override
    public <T> T obtainRepository(Class<T> repository) {
        return obtain(repository);
    }

    @Override
    public <T> T createRepository(Class<T> repository) {
        return obtain(repository);
    }

    /**
     * Synchronized so that two threads asking for the same class at once get one shared instance,
     * rather than each building its own and one overwriting the other.
     */
    private synchronized <T> T obtain(Class<T> type) {
        Object instance = mCache.get(type);
        if (instance == null) {
            if (type.isInterface()) {
                // The Retrofit provider is asked only on a cache miss, so Retrofit is first needed
                // when the first service is requested.
                instance = mRetrofit.get().create(type);
            } else {
                instance = newRepository(type);
            }
            mCache.put(type, instance);
        }
        return type.cast(instance);
    }

    private <T> T newRepository(Class<T> type) {
        try {
            // Requires a public constructor taking exactly one ServiceManager. A missing
            // constructor, or one that throws, surfaces as a RuntimeException naming the class.
            Constructor<T> constructor = type.getConstructor(ServiceManager.class);
            return constructor.newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + type.getName(), e);
        }
    }
}
