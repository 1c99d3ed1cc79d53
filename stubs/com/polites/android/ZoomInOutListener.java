package com.polites.android;

/**
 * Stand-in (the zoomable image view's library is not served): told when the zoom reaches its
 * largest step, its smallest, or lies between them.
 */
public interface ZoomInOutListener {

    void onZoomInLimit();

    void onZoomOutLimit();

    void onZoomBetween();
}
