package com.a.a.b.a;

/**
 * Stand-in: the image loader under its obfuscated name for the decoding scale type,
 * mapped by name to Universal Image Loader 1.9.2's ImageScaleType.
 */
public enum d {
    IN_SAMPLE_INT
}
