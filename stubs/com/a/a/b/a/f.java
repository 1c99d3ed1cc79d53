package com.a.a.b.a;

/**
 * Stand-in: the image loader under its obfuscated name for where an image came from,
 * mapped by name from Universal Image Loader 1.9.2's LoadedFrom.
 */
public enum f {
    NETWORK, DISC_CACHE, MEMORY_CACHE
}
