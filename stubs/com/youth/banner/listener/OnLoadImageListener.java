/*
 * Stand-in for the banner library com.youth.banner, which no registry serves: loads one image of a
 * Banner into its view.
 */
package com.youth.banner.listener;

import android.widget.ImageView;

public interface OnLoadImageListener {
    void OnLoadImage(ImageView view, Object url);
}
