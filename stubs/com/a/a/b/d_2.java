package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in: the image loader under its obfuscated name, handing every call on to Universal Image Loader
 * 1.9.2's ImageLoader.
 */
public class d_2 {

    private static final d_2 instance = new d_2();

    private final ImageLoader loader = ImageLoader.getInstance();

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 configuration) {
        loader.init(configuration.configuration);
    }

    public void a(String uri, ImageView imageView, c_2 options, com.a.a.b.f.c listener, com.a.a.b.f.b progressListener) {
        loader.displayImage(uri, imageView, options.options, listener, progressListener);
    }

    public void b() {
        loader.clearMemoryCache();
    }

    public void c() {
        loader.clearDiskCache();
    }

    public void d() {
        loader.stop();
    }
}
