package com.cydeto.imlib.common.badger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cydeto.imlib.api.NimUIKit;

/**
 * The unread count on the launcher icon, sent as the launchers' badge broadcast.
 */
public class Badger {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void updateBadgerCount(int unreadCount) {
        Context context = NimUIKit.getContext();
        if (context == null) {
            return;
        }
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launcher == null ? null : launcher.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(0, unreadCount));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
