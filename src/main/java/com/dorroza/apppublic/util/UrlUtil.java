package com.dorroza.apppublic.util;

import android.content.Context;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.config.ApplicationSet;

public class UrlUtil {
    /** The address of the server's image file with the given id. */
    public static String getImageFileUrl(Context context, String id) {
        return ApplicationSet.getInstance().getmUrl() + context.getString(R.string.url_image_file) + id;
    }
}
