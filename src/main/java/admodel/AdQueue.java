/*
 * Holds one slot's ads in items and prunes them by age. Every size call runs refresh first, so the
 * count never includes an expired ad.
 */
package admodel;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The cached ads of one slot. An ad is served within an hour of loading; older ones are dropped.
 */
public final class AdQueue {
    public static final long EXPIRE_MILLIS = 60 * 60 * 1000L;

    public final LinkedList<Ad> items = new LinkedList<>();

    public void refresh() {
        long now = SystemClock.elapsedRealtime();
        Iterator<Ad> iterator = items.iterator();
        while (iterator.hasNext()) {
            Ad ad = iterator.next();
            // Age is measured on the same clock as Ad.loadTime; an ad loaded at 1000 ms is dropped
            // from 3601000 ms on.
            if (now - ad.loadTime >= EXPIRE_MILLIS) {
                iterator.remove();
                if (ad instanceof DestroyableAd) {
                    ((DestroyableAd) ad).destroy();
                }
            }
        }
    }

    public int size() {
        refresh();
        return items.size();
    }
}
