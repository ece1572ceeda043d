/*
 * Returns the current date in the default time zone as an eight-digit yyyyMMdd string, such as
 * 20181101.
 */
package com.dorroza.apppublic.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetTimeUtil {
    public static String getTime() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String today = dateformat.format(date);
        return today;
    }
}
