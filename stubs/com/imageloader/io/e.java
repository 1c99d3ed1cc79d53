package com.imageloader.io;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Stand-in: the image loader under its obfuscated name for its storage helper:
 * the cache folder, from Universal Image Loader 1.9.2's StorageUtils.
 */
public class e {

    public static File a(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }
}
