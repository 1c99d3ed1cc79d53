package com.a.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Stand-in: the image loader under its obfuscated name for the downloader,
 * Universal Image Loader 1.9.2's BaseImageDownloader.
 */
public class a extends BaseImageDownloader {

    public a(Context context) {
        super(context);
    }
}
