/*
 * Sends the app's unread count as a badge-update broadcast, naming the package and the Activity
 * class that the badge belongs to.
 */
package com.app.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 桌面图标角标：以广播通知支持角标的桌面。
 */
public class BadgeManager {

    /**
     * @param target 显示角标的Activity类名，为空时取启动Activity
     * @param count  未读数，0为清除
     */
    public void setBadge(Context context, String target, int count) {
        if (context == null) {
            return;
        }
        String className = target;
        // With no target, the package's launch Activity is used. If there is no launch intent or
        // component, no broadcast is sent at all.
        if (TextUtils.isEmpty(className)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component = launch == null ? null : launch.getComponent();
            if (component == null) {
                return;
            }
            className = component.getClassName();
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0; for example, -3 becomes 0, which clears the badge
        // according to the parameter docs.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", className);
        context.sendBroadcast(intent);
    }
}
