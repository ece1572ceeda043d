/*
 * Stand-in for the maker's library net.dorroza.mobilelib, which can't be had: whether a service of
 * this app is running.
 */
package net.dorroza.mobilelib.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ActivityUtil {
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
