package com.polites.android;

/**
 * Stand-in (the zoomable image view's library is not served): told when the zoom reaches its
 * largest step (a), its smallest (b), or lies between them (c).
 */
public interface n {

    void a();

    void b();

    void c();
}
