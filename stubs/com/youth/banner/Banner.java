/*
 * Stand-in for the banner library com.youth.banner, which no registry serves: a ViewFlipper that
 * shows the images it is given one after another, asking the listener to load each into its view.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.youth.banner.listener.OnLoadImageListener;

import java.util.List;

public class Banner extends ViewFlipper {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setAutoStart(true);
    }

    /** The indicator style; this stand-in draws no indicator. */
    public void setBannerStyle(int bannerStyle) {
    }

    public void setBannerAnimation(Transformer transformer) {
        setInAnimation(getContext(), transformer.inAnimation);
        setOutAnimation(getContext(), transformer.outAnimation);
    }

    public void setImages(List<?> images, OnLoadImageListener listener) {
        removeAllViews();
        for (Object image : images) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listener.OnLoadImage(view, image);
            addView(view);
        }
    }
}
