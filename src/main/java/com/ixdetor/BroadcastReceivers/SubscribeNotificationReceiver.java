/*
 * Posts a sounding, vibrating system notification about email subscription, using localized title
 * and body strings. Tapping it opens the main activity with those strings and a subscribe flag as
 * extras, under a fixed custom action. Each notification takes a fresh number from a process-wide
 * counter. That number serves as both the notification ID and the PendingIntent request code, so
 * earlier notifications are neither replaced nor have their extras overwritten.
 */
package com.ixdetor.BroadcastReceivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ixdetor.R;
import com.ixdetor.SYMainActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class SubscribeNotificationReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent receivedIntent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String messageTitle = context.getString(R.string.subscribe_email_notification_title);
        String messageBody = context.getString(R.string.subscribe_email_notification_body);

        Intent notificationIntent = new Intent(context, SYMainActivity.class);
        notificationIntent.putExtra("subscribeNotificationTitle", messageTitle);
        notificationIntent.putExtra("subscribeNotificationMessage", messageBody);
        notificationIntent.putExtra("isSubscribeNotification", true);
        notificationIntent.setAction("com.ixdetor.NotificationActions");

        // Extras do not make intents distinct for PendingIntent matching. With a shared request
        // code, FLAG_UPDATE_CURRENT would rewrite the extras of pending intents already posted, so
        // the unique ID is reused here.
        int notificationId = NotificationID.getID();
        PendingIntent contentIntent =   PendingIntent.getActivity(context, notificationId, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        //Create notification view
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(messageTitle).setSound(alarmSound)
                .setContentText(messageBody).setAutoCancel(true).setVibrate(new long[]{0, 1000});

        // Tapping fires this intent. setAutoCancel(true) in the chain above removes the
        // notification at that point, and the vibrate pattern {0, 1000} means no delay, then one
        // second of vibration.
        notificationBuilder.setContentIntent(contentIntent);

        notificationManager.notify(notificationId,notificationBuilder.build());

    }

    /**
     * The counter is static, so IDs rise across every broadcast for the life of the process,
     * starting at 1, and begin again at 1 after a process restart.
     */
    private static class NotificationID{
        private final static AtomicInteger atomicInteger = new AtomicInteger(0);
        public static int getID(){
            return atomicInteger.incrementAndGet();
        }
    }
}
