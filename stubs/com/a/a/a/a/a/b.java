package com.a.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;

import java.io.File;

/**
 * Stand-in: the image loader under its obfuscated name for the unlimited disc cache,
 * Universal Image Loader 1.9.2's UnlimitedDiscCache.
 */
public class b extends UnlimitedDiscCache {

    public b(File cacheDir) {
        super(cacheDir);
    }
}
