package com.polites.android;

/**
 * Stand-in (the zoomable image view's library is not served): told when the view goes from
 * fitted to zoomed and back.
 */
public interface ZoomStateListener {

    void onZoomStateChanged(boolean zoomed);
}
