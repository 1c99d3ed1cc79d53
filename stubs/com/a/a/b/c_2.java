package com.a.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import com.a.a.b.a.f;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Stand-in: the image loader under its obfuscated name for the display options, a
 * Universal Image Loader 1.9.2 DisplayImageOptions; a is its builder.
 */
public class c_2 {

    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static c_2 t() {
        return new c_2(DisplayImageOptions.createSimple());
    }

    public static class a {

        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public a a(boolean resetViewBeforeLoading) {
            builder.resetViewBeforeLoading(resetViewBeforeLoading);
            return this;
        }

        public a a(int delayBeforeLoading) {
            builder.delayBeforeLoading(delayBeforeLoading);
            return this;
        }

        public a b(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public a c(boolean cacheOnDisc) {
            builder.cacheOnDisk(cacheOnDisc);
            return this;
        }

        public a a(com.a.a.b.a.d scaleType) {
            builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
            return this;
        }

        public a a(Bitmap.Config bitmapConfig) {
            builder.bitmapConfig(bitmapConfig);
            return this;
        }

        /**
         * Loaded images go through the given displayer.
         */
        public a a(final com.a.a.b.c.a displayer) {
            builder.displayer(new BitmapDisplayer() {
                @Override
                public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                    displayer.a(bitmap, new com.a.a.b.e.a(imageAware), f.valueOf(loadedFrom.name()));
                }
            });
            return this;
        }

        public a a(Handler handler) {
            builder.handler(handler);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
