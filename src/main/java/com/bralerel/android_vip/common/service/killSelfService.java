/*
 * Reads a package name and a delay from the start intent. It then posts a task on a handler that,
 * after the delay, opens that package's launcher activity in a fresh task and stops the service.
 */
package com.bralerel.android_vip.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * Restarts the app after it kills itself (environment switch): runs in its own process, waits
 * "Delayed" ms, opens the launcher screen of "PackageName" and stops.
 */
public class killSelfService extends Service {

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which runs on the main thread, so the task posted later in
        // onStartCommand runs on that thread too.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        final String packageName = intent == null ? null : intent.getStringExtra("PackageName");
        // A null intent or a missing extra gives 0, and the launch is then posted to run at once.
        long delayed = intent == null ? 0 : intent.getIntExtra("Delayed", 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the package name is null or the package has no launcher activity, nothing is
                // started, but the service still stops itself.
                Intent launch = packageName == null ? null
                        : getPackageManager().getLaunchIntentForPackage(packageName);
                if (launch != null) {
                    // NEW_TASK is needed to start an activity from a service. CLEAR_TASK clears
                    // the target task first, so the activity starts in a fresh task.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(launch);
                }
                stopSelf();
            }
        }, delayed);
        // If the process is killed before the delayed task runs, the service is not recreated and
        // the launch never happens.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
