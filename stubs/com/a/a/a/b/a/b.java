package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * Stand-in: the image loader under its obfuscated name for the LRU memory cache,
 * Universal Image Loader 1.9.2's LruMemoryCache.
 */
public class b extends LruMemoryCache {

    public b(int maxSize) {
        super(maxSize);
    }
}
