/*
 * Holds one ad request: the ad id plus weak references to the activity, container and listener, so
 * keeping a request around does not keep those objects reachable.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import ads.listener.AdListener2;
import kotlin.jvm.internal.Intrinsics;

public final class AdRequest2 {
    public final String adId;
    public final WeakReference<Activity> activityRef;

    /** Nullable tuỳ bài toán */
    public final WeakReference<ViewGroup> viewRef;

    /** Nullable */
    public final WeakReference<AdListener2> listenerRef;

    public AdRequest2(String oid, Activity activity, ViewGroup viewGroup,
               AdListener2 listener) {
        // Only the id and the activity are checked. The container and listener may be null, which
        // gives references whose get() returns null.
        Intrinsics.checkNotNull(oid, "oid");
        Intrinsics.checkNotNull(activity, "activity");

        this.adId = oid;
        this.activityRef = new WeakReference<>(activity);
        this.viewRef = new WeakReference<>(viewGroup);
        this.listenerRef = new WeakReference<>(listener);
    }
}
