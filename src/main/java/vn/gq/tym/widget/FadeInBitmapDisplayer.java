package vn.gq.tym.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Sets the loaded bitmap and fades it in, only for the sources switched on in the constructor.
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {

    private final boolean animateFromNetwork;
    private final boolean animateFromDisc;
    private final boolean animateFromMemory;
    private final int durationMillis;

    /**
     * Animates images from network, disc and memory alike.
     */
    public FadeInBitmapDisplayer(int durationMillis) {
        this(durationMillis, true, true, true);
    }

    /**
     Constructor
     @param durationMillis length of animation in milliseconds
     @param animateFromNetwork whether the image will be animated if loaded over the network
     @param animateFromDisc whether the image will be animated if loaded from the file system
     @param animateFromMemory whether the image will be animated if loaded from memory
     */
    public FadeInBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisc, boolean animateFromMemory) {
        this.durationMillis = durationMillis;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDisc = animateFromDisc;
        this.animateFromMemory = animateFromMemory;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The bitmap is always set first; the source only decides whether the fade also runs.
        imageAware.setImageBitmap(bitmap);

        if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK)
                || (animateFromDisc && loadedFrom == LoadedFrom.DISC_CACHE)
                || (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {

            // Any other source shows the image with no animation.
            animate(imageAware.getWrappedView(), durationMillis);
        }
    }

    /**
     * Fades from fully transparent to opaque, slowing toward the end. A null view is ignored.
     */
    public static void animate(View imageView, int durationMillis) {
        if (imageView != null) {
            AlphaAnimation fadeImage = new AlphaAnimation(0F, 1F);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(fadeImage);
        }
    }
}
