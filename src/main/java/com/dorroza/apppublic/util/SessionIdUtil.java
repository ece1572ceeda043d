package com.dorroza.apppublic.util;

import android.content.Context;

import com.dorroza.apppublic.config.ApplicationSet;

public class SessionIdUtil {
    /** The logged-in user's session id, or "" for a guest. */
    public static String getUserSessionId(Context context) {
        if (!ApplicationSet.getInstance().IsLogin()) {
            return "";
        }
        return ApplicationSet.getInstance().getUserVO().getSessionId();
    }
}
