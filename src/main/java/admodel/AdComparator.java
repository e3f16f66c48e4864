/*
 * Orders ads for sorting, e.g. a level-1 ad loaded at 5000 ms comes before a level-0 ad loaded at
 * 1000 ms.
 */
package admodel;

import java.util.Comparator;

/**
 * Serves the best cached ad first: higher unit level first, then the earlier loaded.
 */
public final class AdComparator<T extends Ad> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        if (first.unit.level != second.unit.level) {
            return Integer.compare(second.unit.level, first.unit.level);
        }
        return Long.compare(first.loadTime, second.loadTime);
    }
}
