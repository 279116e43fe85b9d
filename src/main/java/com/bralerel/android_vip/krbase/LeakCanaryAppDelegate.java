/*
 * Startup hook for the app component: when the application is created, it stores a RefWatcher in
 * the shared extras map and installs a listener that routes AppManager messages to handleMessage.
 */
package com.bralerel.android_vip.krbase;

import android.app.Application;
import android.content.Context;
import android.os.Message;

import com.bralerel.android_vip.krbase.base.delegate.AppLifecycles;
import com.bralerel.android_vip.krbase.integration.AppManager;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryAppDelegate implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        // The key is RefWatcher's class name, which GlobalConfiguration's fragment callback reads
        // back, so this entry must be set before any fragment is destroyed.
        PresenterFactory.obtainAppComponent( application ).getExtras()
                .put(RefWatcher.class.getName(),RefWatcher.DISABLED);
        PresenterFactory.obtainAppComponent( application ).getAppManager()
                .setHandleListener( ( appManager , msg ) -> handleMessage(appManager, msg ) );
    }

    private static void handleMessage (AppManager appManager, Message msg ) {
        switch ( msg .what ) {
        }
    }

    @Override
    public void onTerminate(Application application) {

    }
}
