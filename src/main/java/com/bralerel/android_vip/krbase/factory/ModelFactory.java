/*
 * Returns the AppComponent that PresenterFactory.obtainAppComponent gives for a context; the
 * private constructor keeps this class static-only.
 */
package com.bralerel.android_vip.krbase.factory;

import android.content.Context;

import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;

/**
 * The app component presenters get their models from.
 */
public final class ModelFactory {

    private ModelFactory() {
    }

    public static AppComponent create(Context context) {
        return PresenterFactory.obtainAppComponent(context);
    }
}
