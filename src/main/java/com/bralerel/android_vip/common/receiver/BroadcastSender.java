/*
 * Wraps LocalBroadcastManager. Registering, unregistering and sending all pass straight through to
 * it.
 */
package com.bralerel.android_vip.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-app broadcasts (push counts from MyReceiver to MainActivity): they never leave the process.
 */
public class BroadcastSender {

    private LocalBroadcastManager manager;

    private BroadcastSender(Context context) {
        // Passing the application context means the manager never holds on to a caller's activity.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /**
     * Each call makes a new wrapper, but every wrapper shares the one process-wide manager. A
     * receiver registered through one wrapper can therefore be unregistered through another.
     */
    public static BroadcastSender getInstance(Context context) {
        return new BroadcastSender(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean send(Intent intent) {
        // Returns false when no registered receiver matched the intent.
        return manager.sendBroadcast(intent);
    }
}
