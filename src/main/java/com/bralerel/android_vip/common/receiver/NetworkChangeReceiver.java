/*
 * Tracks network availability from connectivity broadcasts and reports changes to one registered
 * listener. A static flag shared by all instances remembers the last known state.
 */
package com.bralerel.android_vip.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Starts true, so the first broadcast that finds a network reports nothing.
     */
    private static boolean connected = true;
    private NetworkListener listener;

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        mConnectivityManager.getActiveNetworkInfo();
        boolean available = false;
        try {
            available = mConnectivityManager.getActiveNetworkInfo() != null && mConnectivityManager.getActiveNetworkInfo().isAvailable();
        } catch (Exception e) {
            // treated as no network
        }
        // onNetworkAvailable fires only on a lost-to-available transition, while onNetworkLost
        // fires on every broadcast without a network, including repeated ones.
        if (available) {
            if (!connected) {
                connected = true;
                listener.onNetworkAvailable();
            }
        } else {
            connected = false;
            listener.onNetworkLost();
        }
    }

    public interface NetworkListener {
        void onNetworkAvailable();

        void onNetworkLost();
    }
}
