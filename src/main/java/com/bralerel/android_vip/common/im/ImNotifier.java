/*
 * Counts new chat messages in the shared counter and shows a single system notification with the
 * running total. Each message replaces that notification under the same id, and tapping it opens
 * the app's launch screen. reset() sets the count back to zero and removes the notification.
 */
package com.bralerel.android_vip.common.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;

/**
 * Tells the user about new chat messages with one system notification that counts them; tapping
 * it opens the app. reset() takes the notification away.
 */
public class ImNotifier {

    private static final int NOTIFICATION_ID = 0x1d;
    private static final String CHANNEL_ID = "chat_messages";
    private final Context context;
    private final UnreadCounter counter;

    ImNotifier(Context context, UnreadCounter counter) {
        this.context = context;
        this.counter = counter;
    }

    public void onNewMsg(EMMessage message) {
        // The count goes up before the notification manager is checked, so messages still count
        // when no notification can be shown.
        counter.increment();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification.Builder builder;
        // From Android O on, a notification needs a channel; creating one that already exists with
        // the same id does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "私信", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // This can be null when the package has no launcher activity; the notification then has no
        // tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("收到" + counter.getCount() + "条新消息")
                .setAutoCancel(true);
        // The fixed id means each new message replaces the notification instead of adding another
        // one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void reset() {
        counter.reset();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(NOTIFICATION_ID);
    }
}
