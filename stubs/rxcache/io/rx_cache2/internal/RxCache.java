/*
 * Stand-in for RxCache's io.rx_cache2.internal.RxCache (not served by any registry). using(Class)
 * gives an implementation of a provider interface whose methods take the loader Observable, and
 * optionally a DynamicKey and an EvictProvider: the first answer of the loader is kept per method and
 * key and returned afterwards without loading again, until an EvictProvider with evict() true asks for
 * fresh data. With useExpiredDataIfLoaderNotAvailable(true) a failing loader is answered with the
 * record it replaced. Records are kept in memory for the life of the RxCache.
 */
package io.rx_cache2.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

public final class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Object> records = new ConcurrentHashMap<>();
    private final Map<String, Object> expired = new ConcurrentHashMap<>();

    private RxCache(Builder builder) {
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                        return provide(method, args);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        DynamicKey dynamicKey = null;
        EvictProvider evictProvider = null;
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof Observable) loader = (Observable<Object>) arg;
            else if (arg instanceof DynamicKey) dynamicKey = (DynamicKey) arg;
            else if (arg instanceof EvictProvider) evictProvider = (EvictProvider) arg;
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " takes no loader Observable");
        }
        final String key = method.getDeclaringClass().getName() + "." + method.getName() + "$"
                + (dynamicKey == null ? "" : String.valueOf(dynamicKey.getDynamicKey()));
        if (evictProvider != null && evictProvider.evict()) {
            Object old = records.remove(key);
            if (old != null) expired.put(key, old);
        }
        Object cached = records.get(key);
        if (cached != null) return Observable.just(cached);
        return loader
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        if (data == null) return;
                        records.put(key, data);
                        expired.remove(key);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Throwable error) {
                        Object old = expired.get(key);
                        if (useExpiredDataIfLoaderNotAvailable && old != null) return Observable.just(old);
                        return Observable.error(error);
                    }
                });
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        /** Builds the cache. The records stay in memory; the directory is only made if missing. */
        public RxCache persistence(File cacheDirectory) {
            if (cacheDirectory != null && !cacheDirectory.exists()) cacheDirectory.mkdirs();
            return new RxCache(this);
        }
    }
}
