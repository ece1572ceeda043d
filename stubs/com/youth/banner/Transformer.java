/*
 * Stand-in for the banner library com.youth.banner, which no registry serves: the page change
 * animations of a Banner.
 */
package com.youth.banner;

public class Transformer {
    public static final Transformer Default = new Transformer(android.R.anim.fade_in, android.R.anim.fade_out);

    final int inAnimation;
    final int outAnimation;

    private Transformer(int inAnimation, int outAnimation) {
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }
}
