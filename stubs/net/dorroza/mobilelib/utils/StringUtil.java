/*
 * Stand-in for the maker's library net.dorroza.mobilelib, which can't be had: string checks.
 */
package net.dorroza.mobilelib.utils;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
