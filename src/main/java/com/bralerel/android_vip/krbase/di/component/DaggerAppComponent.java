/*
 * Builds the application's object graph from three modules: AppModule, ClientModule, and a
 * NetworkModule held in the field gsonModule. initialize turns each factory into a provider
 * wrapped by DoubleCheck, so nothing is created up front. The first get() on a provider creates
 * its object, pulling in the providers it was built from, and later calls return the cached
 * instance. Factories receive provider fields by value, so each provider must be assigned before
 * any later factory that takes it. The Builder checks the required modules, and the getters expose
 * the finished objects through AppComponent.
 */
package com.bralerel.android_vip.krbase.di.component;

import android.app.Application;

import com.bralerel.android_vip.krbase.base.delegate.AppDelegate;
import com.bralerel.android_vip.krbase.base.delegate.AppDelegate_MembersInjector;
import com.bralerel.android_vip.krbase.di.module.AppModule;
import com.bralerel.android_vip.krbase.di.module.AppModule_ApplicationFactory;
import com.bralerel.android_vip.krbase.di.module.AppModule_ExtrasFactory;
import com.bralerel.android_vip.krbase.di.module.AppModule_GsonFactory;
import com.bralerel.android_vip.krbase.di.module.AppModule_RepositoryManagerFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule;
import com.bralerel.android_vip.krbase.di.module.ClientModule_BaseUrlFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_CacheFileFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_GlobalHttpHandlerFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_GsonConfigurationFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_ImageLoaderStrategyFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_InterceptorsFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_OkHttpBuilderFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_OkhttpConfigurationFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_PrintHttpLogLevelFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_ResponseErrorListenerFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_RetrofitBuilderFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_RetrofitConfigurationFactory;
import com.bralerel.android_vip.krbase.di.module.ClientModule_RxCacheConfigurationFactory;
import com.bralerel.android_vip.krbase.di.module.NetworkModule;
import com.bralerel.android_vip.krbase.di.module.NetworkModule_InterceptorFactory;
import com.bralerel.android_vip.krbase.di.module.NetworkModule_OkHttpClientFactory;
import com.bralerel.android_vip.krbase.di.module.NetworkModule_RetrofitFactory;
import com.bralerel.android_vip.krbase.di.module.NetworkModule_RxCacheDirectoryFactory;
import com.bralerel.android_vip.krbase.di.module.NetworkModule_RxCacheFactory;
import com.bralerel.android_vip.krbase.di.module.NetworkModule_RxErrorHandlerFactory;
import com.bralerel.android_vip.krbase.http.GlobalHttpHandler;
import com.bralerel.android_vip.krbase.http.RequestInterceptor;
import com.bralerel.android_vip.krbase.http.RequestInterceptor_Factory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoaderStrategy;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader_Factory;
import com.bralerel.android_vip.krbase.integration.ActivityLifecycle;
import com.bralerel.android_vip.krbase.integration.ActivityLifecycle_Factory;
import com.bralerel.android_vip.krbase.integration.AppManager;
import com.bralerel.android_vip.krbase.integration.AppManager_Factory;
import com.bralerel.android_vip.krbase.mvp.RepositoryManager;
import com.bralerel.android_vip.krbase.mvp.RepositoryManager_Factory;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent
{
    /**
     * One field per object in the graph; each is set once in initialize and then read only by
     * later factories and the getters.
     */
    private Provider<AppManager> appManagerProvider;
    private Provider<Retrofit.Builder> retrofitBuilder;
    private Provider<HttpUrl> baseUrl;
    private Provider<Gson> gson;
    private MembersInjector<AppDelegate> delegateInjector;
    private Provider<Retrofit> retrofit;
    private Provider<AppModule.GsonConfiguration> gsonConfig;
    private Provider<OkHttpClient.Builder> okHttpBuilder;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<RequestInterceptor> requestInterceptor;
    private Provider<NetworkModule.OkhttpConfiguration> okHttpConfig;
    private Provider<RequestInterceptor.Level> requestLevel;
    private Provider<OkHttpClient> okHttpClient;
    private Provider<Interceptor> interceptor;
    private Provider<RxErrorHandler> rxErrorHandler;
    private Provider<File> cacheFile;
    private Provider<Application> application;
    private Provider<List<Interceptor>> interceptors;
    private Provider<NetworkModule.RetrofitConfiguration> retrofitConfig;
    private Provider<RxCache> rxCache;
    private Provider<File> rxCacheFile;
    private Provider<RepositoryManager> repositoryManager;
    private Provider<ServiceManager> serviceManager;
    private Provider<ActivityLifecycle> lifecycleProvider;
    private Provider<ImageLoaderStrategy> imageLoaderFactory;
    private Provider<ResponseErrorListener> responseErrorListener;
    private Provider<Map<String,Object>> extras;
    private Provider<GlobalHttpHandler> requestHandler;
    private Provider<NetworkModule.RxCacheConfiguration> rxCacheConfig;


    /**
     * The constructor is private, so build() is the only way to create the component. The assert
     * runs only when assertions are enabled, and build always passes its own builder.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {

        // Application comes first because most later factories take it as an input.
        this.application =
                DoubleCheck.provider(AppModule_ApplicationFactory.create(builder.appModule));

        // One AppManager per component, created from the application on first use.
        this.appManagerProvider =
                DoubleCheck.provider(
                        AppManager_Factory.create(
                                application));

        this.retrofitConfig =
                DoubleCheck.provider(
                        ClientModule_RetrofitConfigurationFactory.create(builder.clientModule));

        // The Retrofit and OkHttp builders come from the NetworkModule, while their configuration
        // objects come from ClientModule.
        this.retrofitBuilder =
                DoubleCheck.provider(
                        ClientModule_RetrofitBuilderFactory.create(
                                builder.gsonModule));


        this.okHttpConfig =
                DoubleCheck.provider(
                        ClientModule_OkhttpConfigurationFactory.create(builder.clientModule));

        this.okHttpBuilder =
                DoubleCheck.provider(
                        ClientModule_OkHttpBuilderFactory.create(
                                builder.gsonModule));

        this.requestHandler =
                DoubleCheck.provider(
                        ClientModule_GlobalHttpHandlerFactory.create(builder.clientModule));

        this.requestLevel =
                DoubleCheck.provider(
                        ClientModule_PrintHttpLogLevelFactory.create(builder.clientModule));

        // RequestInterceptor is built from the global HTTP handler and log level that ClientModule
        // supplies, so both providers above must be set first.
        this.requestInterceptor =
                DoubleCheck.provider(
                        RequestInterceptor_Factory.create(
                                requestHandler, requestLevel));

        // NetworkModule exposes the RequestInterceptor as a plain Interceptor provider, which the
        // client factory receives separately from the ClientModule list below.
        this.interceptor =
                DoubleCheck.provider(
                        NetworkModule_InterceptorFactory.create(
                                builder.gsonModule, requestInterceptor));

        this.interceptors =
                DoubleCheck.provider(
                        ClientModule_InterceptorsFactory.create(builder.clientModule));

        // As an example of the lazy chain, the first getOkHttpClient() call creates the
        // application, the OkHttp builder and its configuration, the handler and log level, the
        // RequestInterceptor and both interceptor inputs, and then the client itself.
        this.okHttpClient =
                DoubleCheck.provider(
                        NetworkModule_OkHttpClientFactory.create(
                                builder.gsonModule,
                                application,
                                okHttpConfig,
                                okHttpBuilder,
                                interceptor,
                                interceptors,
                                requestHandler));

        // baseUrl and gsonConfig come from ClientModule; AppModule then builds Gson with that
        // configuration.
        this.baseUrl = DoubleCheck.provider(ClientModule_BaseUrlFactory.create(builder.clientModule));

        this.gsonConfig = DoubleCheck.provider(ClientModule_GsonConfigurationFactory.create(builder.clientModule));

//        构造一个Gson 对象，并配置Gson
        this.gson =
                DoubleCheck.provider(
                        AppModule_GsonFactory.create(builder.appModule, application, gsonConfig));

        // Retrofit uses the same cached OkHttpClient that getOkHttpClient returns, so both share
        // one set of interceptors and timeouts; it also needs the base URL and Gson assigned just
        // above.
        this.retrofit =
                DoubleCheck.provider(
                        NetworkModule_RetrofitFactory.create(
                                builder.gsonModule,
                                application,
                                retrofitConfig,
                                retrofitBuilder,
                                okHttpClient,
                                baseUrl,
                                gson));

        this.rxCacheConfig =
                DoubleCheck.provider(
                        ClientModule_RxCacheConfigurationFactory.create(builder.clientModule));

        // cacheFile is the root cache directory that getCacheFile also returns; NetworkModule
        // derives the RxCache directory from it in the next step.
        this.cacheFile =
                DoubleCheck.provider(
                        ClientModule_CacheFileFactory
                                .create(builder.clientModule, application));

        this.rxCacheFile =
                DoubleCheck.provider(
                        NetworkModule_RxCacheDirectoryFactory.create(
                                builder.gsonModule, cacheFile));

        // RxCache needs its configuration and directory providers, and both are assigned above.
        this.rxCache =
                DoubleCheck.provider(
                        NetworkModule_RxCacheFactory.create(
                                builder.gsonModule,
                                application,
                                rxCacheConfig,
                                rxCacheFile));

        // RepositoryManager combines the Retrofit instance, RxCache and the application; AppModule
        // then exposes it as the ServiceManager that getRepositoryManager returns.
        this.repositoryManager =
                DoubleCheck.provider(
                        RepositoryManager_Factory.create(retrofit, rxCache, application));

        this.serviceManager =
                DoubleCheck.provider(
                        AppModule_RepositoryManagerFactory.create(builder.appModule, repositoryManager));

        this.responseErrorListener =
                DoubleCheck.provider(
                        ClientModule_ResponseErrorListenerFactory.create(builder.clientModule));

        // RxErrorHandler is built around the ResponseErrorListener from ClientModule, which is
        // where a listener such as the ResponseErrorHandler registered by GlobalConfiguration
        // comes in.
        this.rxErrorHandler =
                DoubleCheck.provider(
                        NetworkModule_RxErrorHandlerFactory.create(
                                builder.gsonModule,
                                application,
                                responseErrorListener));

        // ImageLoader is created from the strategy that ClientModule provides.
        this.imageLoaderFactory =
                DoubleCheck.provider(
                        ClientModule_ImageLoaderStrategyFactory
                                .create(builder.clientModule));

        this.imageLoaderProvider =
                DoubleCheck.provider(
                        ImageLoader_Factory.create(imageLoaderFactory));

        // Because extras is cached, every getExtras call and ActivityLifecycle see the same map,
        // so an entry put by LeakCanaryAppDelegate is visible to GlobalConfiguration's fragment
        // callback.
        this.extras = DoubleCheck.provider(AppModule_ExtrasFactory.create(builder.appModule));

        // ActivityLifecycle takes the AppManager, application and extras, so it is assigned after
        // all three and before the injector that consumes it.
        this.lifecycleProvider =
                DoubleCheck.provider(
                        ActivityLifecycle_Factory.create(appManagerProvider, application, extras));

        // Unlike the fields above, this is not wrapped by DoubleCheck.provider. inject passes the delegate to
        // it so it can receive lifecycleProvider.
        this.delegateInjector =  AppDelegate_MembersInjector.create(lifecycleProvider);
    }


    /**
     * Each getter calls get() on its provider every time it is invoked.
     */
    @Override
    public Application getApplication() {
        // Every provider is a DoubleCheck, so repeated calls return one shared instance; the first
        // call to a getter is where its object and any dependencies not yet built are created.
        return application.get();
    }

    @Override
    public void inject(AppDelegate delegate) {
        // Fills the delegate's injected members through the injector made from lifecycleProvider,
        // creating the ActivityLifecycle on first use.
        delegateInjector.injectMembers(delegate);
    }

    @Override
    public AppManager getAppManager() {
        return appManagerProvider.get();
    }

    @Override
    public ServiceManager getRepositoryManager() {
        // Returns the ServiceManager wrapper, not the RepositoryManager provider directly.
        return  serviceManager.get();
    }

    @Override
    public RxErrorHandler getRxErrorHandler() {
        return rxErrorHandler.get();
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoaderProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // This is the same instance that Retrofit was built with.
        return okHttpClient.get();
    }

    @Override
    public File getCacheFile() {
        return cacheFile.get();
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras.get();
    }

    public static final class Builder {
        /**
         * appModule and clientModule are required; gsonModule, which holds a NetworkModule, is
         * optional.
         */
        private AppModule appModule;
        private ClientModule clientModule;
        private NetworkModule gsonModule;

        private Builder() {
        }

        /**
         * For example, builder().appModule(a).clientModule(c).build() succeeds with a new
         * NetworkModule, while leaving out clientModule throws IllegalStateException with a
         * message that starts with ClientModule's canonical name.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(
                        AppModule.class.getCanonicalName() + " must be set");
            }
            if (clientModule == null) {
                throw new IllegalStateException(
                        ClientModule.class.getCanonicalName() + " must be set");
            }
            // The default is stored in the builder itself, so a second build call reuses the same
            // NetworkModule instance.
            if (gsonModule == null) {
                this.gsonModule = new NetworkModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null module
            // fails here rather than in build; calling a setter again replaces the earlier module.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder gsonModule(NetworkModule gsonModule) {
           this.gsonModule  = Preconditions.checkNotNull(gsonModule);
           return this;
        }

        public Builder clientModule(ClientModule clientModule) {
            this.clientModule = Preconditions.checkNotNull(clientModule);
            return this;
        }
    }



}
