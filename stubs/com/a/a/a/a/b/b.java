package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Stand-in: the image loader under its obfuscated name for hash-code file names,
 * Universal Image Loader 1.9.2's HashCodeFileNameGenerator.
 */
public class b extends HashCodeFileNameGenerator {
}
