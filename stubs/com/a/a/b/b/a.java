package com.a.a.b.b;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * Stand-in: the image loader under its obfuscated name for the decoder,
 * Universal Image Loader 1.9.2's BaseImageDecoder.
 */
public class a extends BaseImageDecoder {

    public a(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
