/*
 * Downloads an image on a new thread for each call and posts the decoded bitmap to the main
 * thread, because views may only be changed there. Nothing is cached, so each call downloads the
 * image again.
 */
package com.dorroza.apppublic.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoaderManager {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Loads the image off the main thread and sets it on the view; a failed load leaves the view as it was. */
    public static void LoadNetImage(final String url, final ImageView view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream returns null for data it cannot read as an image; this check
                    // stops such a reply from clearing the view.
                    if (bitmap != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Bad addresses, network errors and stream errors all end here. They are only
                    // logged, and the caller gets no notice of them.
                    Log.w("ImageLoaderManager", "no image from " + url, e);
                }
            }
        }).start();
    }
}
