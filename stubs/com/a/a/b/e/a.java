package com.a.a.b.e;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Stand-in: the image loader under its obfuscated name for the image holder, over
 * Universal Image Loader 1.9.2's ImageAware.
 */
public class a {

    private final ImageAware imageAware;

    public a(ImageAware imageAware) {
        this.imageAware = imageAware;
    }

    public boolean a(Bitmap bitmap) {
        return imageAware.setImageBitmap(bitmap);
    }

    public View d() {
        return imageAware.getWrappedView();
    }
}
