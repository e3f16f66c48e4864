/*
 * A single final Animator field set in the constructor; the class does nothing with it itself.
 */
package com.google.android.exoplayer2.ui;

import android.animation.Animator;

/** App-side merged class under the player UI package: an overlay holder whose animation a task starts. */
public final class u_2 {
    public final Animator m;

    public u_2(Animator m) {
        this.m = m;
    }
}
