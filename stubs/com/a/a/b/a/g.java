package com.a.a.b.a;

/**
 * Stand-in: the image loader under its obfuscated name for the task queue order,
 * mapped by name to Universal Image Loader 1.9.2's QueueProcessingType.
 */
public enum g {
    FIFO
}
