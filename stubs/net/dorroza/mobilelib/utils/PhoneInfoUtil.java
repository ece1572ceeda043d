/*
 * Stand-in for the maker's library net.dorroza.mobilelib, which can't be had: the device's id.
 */
package net.dorroza.mobilelib.utils;

import android.content.Context;
import android.provider.Settings;

public class PhoneInfoUtil {
    public static String GetIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
