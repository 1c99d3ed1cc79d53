package com.a.a.b.c;

import android.graphics.Bitmap;

import com.a.a.b.a.f;

/**
 * Stand-in: the image loader under its obfuscated name for a bitmap displayer: shows a
 * loaded bitmap in its image holder.
 */
public interface a {

    void a(Bitmap bitmap, com.a.a.b.e.a imageAware, f loadedFrom);
}
