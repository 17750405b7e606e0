package com.lk.baselibrary.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the unread count on the launcher icon.
 */
public class BadgeCountUtils {

    /** Broadcasts the count to launchers that listen for BADGE_COUNT_UPDATE. */
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }

    /**
     * For launchers that count notifications: the chat message becomes a notification that
     * opens its group's chat.
     */
    public static void setBadgeCount(Context context, int count, String content, String groupId) {
        Intent intent = new Intent();
        intent.putExtra("groupId", groupId);
        intent.setComponent(new ComponentName(context.getPackageName(), "com.lk.chatlibrary.activities.chat.ChatActivity"));
        NotificationUtil.simpleNotify(context, 1001, content, intent);
        setBadgeCount(context, count);
    }
}
