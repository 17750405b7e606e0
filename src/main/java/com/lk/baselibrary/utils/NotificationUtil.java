/*
 * Posts one notification on the "tongxin" channel, titled with the app name, that opens an Intent
 * when tapped. The four-argument simpleNotify does all the work. The three-argument form only
 * supplies the package's launch intent. The id serves as both the PendingIntent request code and
 * the notification id, so posting again with the same id replaces both.
 */
package com.lk.baselibrary.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lk.baselibrary.R;

/**
 * Notifications on the "tongxin" channel, titled with the app's name.
 */
public class NotificationUtil {

    /** The tap opens the app as its launcher does. */
    public static void simpleNotify(Context context, int id, String content) {
        simpleNotify(context, id, content, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The tap opens intent. */
    public static void simpleNotify(Context context, int id, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        // Channels exist only from Android O (API 26); on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("tongxin", appName + "APP推送通知", NotificationManager.IMPORTANCE_HIGH));
        }
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent that has the same
        // request code, here the notification id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "tongxin")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(appName)
                .setContentText(content)
                .setTicker(content)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        manager.notify(id, builder.build());
    }
}
