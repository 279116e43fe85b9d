/*
 * Dagger Factory that takes a RepositoryManager from its provider and returns it through
 * AppModule.provideRepositoryManager as a ServiceManager.
 */
package com.bralerel.android_vip.krbase.di.module;

import com.bralerel.android_vip.krbase.mvp.RepositoryManager;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code ServiceManager} of the app component.
 */
public final class AppModule_RepositoryManagerFactory implements Factory<ServiceManager> {

    private final AppModule module;
    /**
     * Decides whether each get sees the same RepositoryManager or a new one; this factory adds no
     * caching.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public AppModule_RepositoryManagerFactory(AppModule module, Provider<RepositoryManager> repositoryManagerProvider) {
        this.module = module;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public ServiceManager get() {
        // A null RepositoryManager passes through the module unchanged and so fails here with
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideRepositoryManager(repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_RepositoryManagerFactory create(AppModule module, Provider<RepositoryManager> repositoryManagerProvider) {
        return new AppModule_RepositoryManagerFactory(module, repositoryManagerProvider);
    }
}
