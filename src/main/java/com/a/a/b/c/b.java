package com.a.a.b.c;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.a.a.b.a.f;

/**
 * Sets the loaded bitmap and fades it in, only for the sources switched on in the constructor.
 */
public class b implements a {

    private final boolean b;
    private final boolean c;
    private final boolean d;
    private final int a;

    /**
     * Animates images from network, disc and memory alike.
     */
    public b(int durationMillis) {
        this(durationMillis, true, true, true);
    }

    /**
     Constructor
     @param durationMillis length of animation in milliseconds
     @param animateFromNetwork whether the image will be animated if loaded over the network
     @param animateFromDisc whether the image will be animated if loaded from the file system
     @param animateFromMemory whether the image will be animated if loaded from memory
     */
    public b(int durationMillis, boolean animateFromNetwork, boolean animateFromDisc, boolean animateFromMemory) {
        this.a = durationMillis;
        this.b = animateFromNetwork;
        this.c = animateFromDisc;
        this.d = animateFromMemory;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.b.e.a imageAware, f loadedFrom) {
        // The bitmap is always set first; the source only decides whether the fade also runs.
        imageAware.a(bitmap);

        if ((b && loadedFrom == f.NETWORK)
                || (c && loadedFrom == f.DISC_CACHE)
                || (d && loadedFrom == f.MEMORY_CACHE)) {

            // Any other source shows the image with no animation.
            a(imageAware.d(), a);
        }
    }

    /**
     * Fades from fully transparent to opaque, slowing toward the end. A null view is ignored.
     */
    public static void a(View imageView, int durationMillis) {
        if (imageView != null) {
            AlphaAnimation fadeImage = new AlphaAnimation(0F, 1F);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(fadeImage);
        }
    }
}
