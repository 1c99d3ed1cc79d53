package com.a.a.b.f;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Stand-in: the image loader under its obfuscated name for the progress listener,
 * a Universal Image Loader 1.9.2 ImageLoadingProgressListener.
 */
public abstract class b implements ImageLoadingProgressListener {

    public abstract void a(String imageUri, View view, int current, int total);

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        a(imageUri, view, current, total);
    }
}
