/*
 * A static queue of callbacks that c() drains on the calling thread.
 */
package com.facebook.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * App-side merged class under the SDK's package: callbacks that wait for the app settings; c() runs
 * and drops every queued one.
 */
public final class h_2 {
    public static final h_2 a = new h_2();

    public static final ConcurrentLinkedQueue<b> e = new ConcurrentLinkedQueue<>();

    public interface b {
        void a();
    }

    public static void c() {
        b callback;
        // poll removes each callback before running it, so each runs once, and callbacks added
        // during the drain also run.
        while ((callback = e.poll()) != null) {
            callback.a();
        }
    }
}
