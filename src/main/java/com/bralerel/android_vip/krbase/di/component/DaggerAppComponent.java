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

import java.io.File;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Wires the app-level objects from AppModule, ClientModule and NetworkModule. Each field holds a
 * provider, and each getter reads its value through that provider.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent
{
    private javax.a.a_2<AppManager> appManagerProvider;
    private javax.a.a_2<Retrofit.Builder> retrofitBuilder;
    private javax.a.a_2<HttpUrl> baseUrl;
    private javax.a.a_2<com.google.gson.e> gson;
    private a.b_2<AppDelegate> delegateInjector;
    private javax.a.a_2<Retrofit> retrofit;
    private javax.a.a_2<AppModule.GsonConfiguration> gsonConfig;
    private javax.a.a_2<OkHttpClient.Builder> okHttpBuilder;
    private javax.a.a_2<ImageLoader> imageLoaderProvider;
    private javax.a.a_2<RequestInterceptor> requestInterceptor;
    private javax.a.a_2<NetworkModule.OkhttpConfiguration> okHttpConfig;
    private javax.a.a_2<RequestInterceptor.Level> requestLevel;
    private javax.a.a_2<OkHttpClient> okHttpClient;
    private javax.a.a_2<Interceptor> interceptor;
    private javax.a.a_2<RxErrorHandler> rxErrorHandler;
    private javax.a.a_2<File> cacheFile;
    private javax.a.a_2<Application> application;
    private javax.a.a_2<List<Interceptor>> interceptors;
    private javax.a.a_2<NetworkModule.RetrofitConfiguration> retrofitConfig;
    private javax.a.a_2<io.a.a.a_2> rxCache;
    private javax.a.a_2<File> rxCacheFile;
    private javax.a.a_2<RepositoryManager> repositoryManager;
    private javax.a.a_2<ServiceManager> serviceManager;
    private javax.a.a_2<ActivityLifecycle> lifecycleProvider;
    private javax.a.a_2<ImageLoaderStrategy> imageLoaderFactory;
    private javax.a.a_2<ResponseErrorListener> responseErrorListener;
    private javax.a.a_2<Map<String,Object>> extras;
    private javax.a.a_2<GlobalHttpHandler> requestHandler;
    private javax.a.a_2<NetworkModule.RxCacheConfiguration> rxCacheConfig;


    /**
     * Only Builder.build calls this constructor, so builder is never null here. The assert fires
     * only when assertions are enabled.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a new, empty Builder.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * Order matters here. A factory receives the provider fields as they stand when it is created,
     * so using a field above the line that assigns it would hand that factory null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {

        // Assigned first because most of the factories below take application.
        this.application =
                a.a.a_2.a(AppModule_ApplicationFactory.create(builder.appModule));

        this.appManagerProvider =
                a.a.a_2.a(
                        AppManager_Factory.create(
                                application));

        this.retrofitConfig =
                a.a.a_2.a(
                        ClientModule_RetrofitConfigurationFactory.create(builder.clientModule));

        // The Retrofit and OkHttp builders come from the NetworkModule held in gsonModule, not
        // from ClientModule.
        this.retrofitBuilder =
                a.a.a_2.a(
                        ClientModule_RetrofitBuilderFactory.create(
                                builder.gsonModule));


        this.okHttpConfig =
                a.a.a_2.a(
                        ClientModule_OkhttpConfigurationFactory.create(builder.clientModule));

        this.okHttpBuilder =
                a.a.a_2.a(
                        ClientModule_OkHttpBuilderFactory.create(
                                builder.gsonModule));

        this.requestHandler =
                a.a.a_2.a(
                        ClientModule_GlobalHttpHandlerFactory.create(builder.clientModule));

        this.requestLevel =
                a.a.a_2.a(
                        ClientModule_PrintHttpLogLevelFactory.create(builder.clientModule));

        // Needs requestHandler and requestLevel, so both are assigned just above.
        this.requestInterceptor =
                a.a.a_2.a(
                        RequestInterceptor_Factory.create(
                                requestHandler, requestLevel));

        // Wraps requestInterceptor, so it must follow it.
        this.interceptor =
                a.a.a_2.a(
                        NetworkModule_InterceptorFactory.create(
                                builder.gsonModule, requestInterceptor));

        this.interceptors =
                a.a.a_2.a(
                        ClientModule_InterceptorsFactory.create(builder.clientModule));

        // Takes seven inputs, all assigned above. The single interceptor and the ClientModule
        // interceptor list are separate inputs.
        this.okHttpClient =
                a.a.a_2.a(
                        NetworkModule_OkHttpClientFactory.create(
                                builder.gsonModule,
                                application,
                                okHttpConfig,
                                okHttpBuilder,
                                interceptor,
                                interceptors,
                                requestHandler));

        // baseUrl and gson are needed only by retrofit. They may sit after okHttpClient but must
        // stay above retrofit.
        this.baseUrl = a.a.a_2.a(ClientModule_BaseUrlFactory.create(builder.clientModule));

        this.gsonConfig = a.a.a_2.a(ClientModule_GsonConfigurationFactory.create(builder.clientModule));

//        构造一个Gson 对象，并配置Gson
        this.gson =
                a.a.a_2.a(
                        AppModule_GsonFactory.create(builder.appModule, application, gsonConfig));

        // Retrofit is given the same okHttpClient provider that getOkHttpClient reads.
        this.retrofit =
                a.a.a_2.a(
                        NetworkModule_RetrofitFactory.create(
                                builder.gsonModule,
                                application,
                                retrofitConfig,
                                retrofitBuilder,
                                okHttpClient,
                                baseUrl,
                                gson));

        this.rxCacheConfig =
                a.a.a_2.a(
                        ClientModule_RxCacheConfigurationFactory.create(builder.clientModule));

        // rxCacheFile is made from cacheFile, so getCacheFile and the RxCache directory share one
        // root.
        this.cacheFile =
                a.a.a_2.a(
                        ClientModule_CacheFileFactory
                                .create(builder.clientModule, application));

        this.rxCacheFile =
                a.a.a_2.a(
                        NetworkModule_RxCacheDirectoryFactory.create(
                                builder.gsonModule, cacheFile));

        this.rxCache =
                a.a.a_2.a(
                        NetworkModule_RxCacheFactory.create(
                                builder.gsonModule,
                                application,
                                rxCacheConfig,
                                rxCacheFile));

        // Needs retrofit and rxCache, which is why both are assigned first. serviceManager then
        // exposes this object through AppModule as a ServiceManager.
        this.repositoryManager =
                a.a.a_2.a(
                        RepositoryManager_Factory.create(retrofit, rxCache, application));

        this.serviceManager =
                a.a.a_2.a(
                        AppModule_RepositoryManagerFactory.create(builder.appModule, repositoryManager));

        this.responseErrorListener =
                a.a.a_2.a(
                        ClientModule_ResponseErrorListenerFactory.create(builder.clientModule));

        this.rxErrorHandler =
                a.a.a_2.a(
                        NetworkModule_RxErrorHandlerFactory.create(
                                builder.gsonModule,
                                application,
                                responseErrorListener));

        this.imageLoaderFactory =
                a.a.a_2.a(
                        ClientModule_ImageLoaderStrategyFactory
                                .create(builder.clientModule));

        this.imageLoaderProvider =
                a.a.a_2.a(
                        ImageLoader_Factory.create(imageLoaderFactory));

        // Assigned before lifecycleProvider, which takes extras together with appManagerProvider
        // and application.
        this.extras = a.a.a_2.a(AppModule_ExtrasFactory.create(builder.appModule));

        this.lifecycleProvider =
                a.a.a_2.a(
                        ActivityLifecycle_Factory.create(appManagerProvider, application, extras));

        // Unlike the fields above, this is not wrapped by a.a.a_2.a. inject passes the delegate to
        // it so it can receive lifecycleProvider.
        this.delegateInjector =  AppDelegate_MembersInjector.create(lifecycleProvider);
    }


    /**
     * Each getter calls b() on its provider every time it is invoked.
     */
    @Override
    public Application getApplication() {
        return application.b();
    }

    @Override
    public void inject(AppDelegate delegate) {
        delegateInjector.a(delegate);
    }

    @Override
    public AppManager getAppManager() {
        return appManagerProvider.b();
    }

    @Override
    public ServiceManager getRepositoryManager() {
        return  serviceManager.b();
    }

    @Override
    public RxErrorHandler getRxErrorHandler() {
        return rxErrorHandler.b();
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoaderProvider.b();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return okHttpClient.b();
    }

    @Override
    public File getCacheFile() {
        return cacheFile.b();
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras.b();
    }

    public static final class Builder {
        private AppModule appModule;
        private ClientModule clientModule;
        /**
         * The NetworkModule is kept in a field named gsonModule, and the gsonModule setter takes a
         * NetworkModule.
         */
        private NetworkModule gsonModule;

        private Builder() {
        }

        /**
         * appModule and clientModule are required, and a missing one throws IllegalStateException
         * here. gsonModule falls back to a new NetworkModule when unset. The setters may be called
         * in any order, since checks happen only here.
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
            if (gsonModule == null) {
                this.gsonModule = new NetworkModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = a.a.c_2.a(appModule);
            return this;
        }

        public Builder gsonModule(NetworkModule gsonModule) {
           this.gsonModule  = a.a.c_2.a(gsonModule);
           return this;
        }

        public Builder clientModule(ClientModule clientModule) {
            this.clientModule = a.a.c_2.a(clientModule);
            return this;
        }
    }



}
