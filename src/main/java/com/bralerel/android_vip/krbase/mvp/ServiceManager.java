package com.bralerel.android_vip.krbase.mvp;

/**
 * Hands out the app's Retrofit services (for an interface) and its repositories (for a class
 * whose constructor takes this ServiceManager). Each is made once and then shared.
 */
public interface ServiceManager {

    <T> T getService(Class<T> service);

    <T> T obtainService(Class<T> service);

    <T> T obtainRetrofitService(Class<T> service);

    <T> T obtainRepository(Class<T> repository);

    <T> T createRepository(Class<T> repository);
}
