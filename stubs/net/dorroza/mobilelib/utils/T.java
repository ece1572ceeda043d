/*
 * Stand-in for the maker's library net.dorroza.mobilelib, which can't be had: short and long toasts.
 */
package net.dorroza.mobilelib.utils;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
