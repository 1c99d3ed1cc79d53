package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in: the image loader under its obfuscated name for why a load failed,
 * Universal Image Loader 1.9.2's FailReason.
 */
public class b extends FailReason {

    public b(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
