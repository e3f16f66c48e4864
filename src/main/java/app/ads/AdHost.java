/*
 * A contract for showing a fullscreen ad in an activity and for preparing a wrapped ad inside a
 * container.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import admodel.AdWrapper;
import admodel.FullscreenAd;

public interface AdHost {
    boolean tryShow(Activity activity, FullscreenAd ad);
    AdWrapper prepareView(ViewGroup viewGroup, AdWrapper wrapper);
}
