/*
 * Picks a callback executor for the runtime. On Android, where the Build class loads and SDK_INT
 * is non-zero, runnables are posted to a Handler on the main looper. In any other environment,
 * each execute call hands the runnable to a newly created cached thread pool.
 */
package com.bralerel.android_vip.common.http.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Platform2 {


    /**
     * The platform is chosen once, when the class loads, and every get call shares it.
     */
    private static final Platform2 PLATFORM = findPlatform();
    public static  Platform2 get() {
        // Logs the chosen class on every call, but only while OkLog is enabled.
        OkLog.error(PLATFORM.getClass().toString());
        return PLATFORM;
    }
    private static Platform2 findPlatform() {
        try {
            // Loading the Build class fails off Android, and control then falls through to the
            // plain Platform2.
            Class.forName("android.os.Build");
            if (Build.VERSION.SDK_INT != 0) {
                return new Android();
            }
        } catch (ClassNotFoundException ignored) {
        }
        return new Platform2();
    }

    public void execute(Runnable runnable) {

        defaultCallbackExecutor().execute(runnable);
    }

    public Executor defaultCallbackExecutor() {
        return Executors.newCachedThreadPool();
    }

    static class Android extends Platform2 {
        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {

                // Posting queues the runnable on the main thread's message loop instead of running
                // it on the caller's thread.
                handler.post(r);
            }
        }
    }
}
