/*
 * Handles an incoming-call broadcast and does nothing unless the app session reports a logged-in
 * user. It then reads the caller and call-type extras and writes a debug log line.
 */
package com.bralerel.android_vip.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.bralerel.android_vip.common.AppSession;

public class IncomingCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppSession.getInstance().isLoggedIn()) {
            return;
        }

        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        EMLog.d("CallReceiver", "app received a incoming call");
    }
}
