/*
 * Dagger Factory over AppModule.provideExtras, so each get returns a fresh empty map rather than a
 * shared one.
 */
package com.bralerel.android_vip.krbase.di.module;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code Map<String, Object>} of the app component.
 */
public final class AppModule_ExtrasFactory implements Factory<Map<String, Object>> {

    private final AppModule module;

    public AppModule_ExtrasFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Map<String, Object> get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideExtras(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ExtrasFactory create(AppModule module) {
        return new AppModule_ExtrasFactory(module);
    }
}
