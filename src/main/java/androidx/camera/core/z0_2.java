/*
 * first and second change meaning by kind: for kind 9 they are layout params and a media view, for
 * kind 10 first is a DownloadCallback.
 */
package androidx.camera.core;

import android.view.View;
import android.view.ViewGroup;

import app.download.DownloadCallback;

/**
 * Merged posted actions, picked by kind. Kind 9: once a wrap-content media view of a native ad is
 * laid out, its height is kept at the measured value. Kind 10: a button effect download failed.
 */
public final class z0_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public z0_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) first;
                View mediaView = (View) second;
                // Must run after the view's measure pass, since getMeasuredHeight is 0 before it.
                // setLayoutParams then applies the fixed value, e.g. a view measured at 540 px
                // keeps 540 px.
                params.height = mediaView.getMeasuredHeight();
                mediaView.setLayoutParams(params);
                break;
            case 10:
                ((DownloadCallback) first).onFinish();
                break;
            default:
                break;
        }
    }
}
