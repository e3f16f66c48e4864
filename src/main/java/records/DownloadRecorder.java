/*
 * An eagerly created singleton around a HashSet whose add and remove are synchronized on the
 * instance; a duplicate name is ignored, and removing a name that is absent does nothing.
 */
package records;

import java.util.HashSet;
import java.util.Set;

/**
 * The theme packages whose download is in progress, by package name.
 */
public final class DownloadRecorder {
    private static final DownloadRecorder INSTANCE = new DownloadRecorder();

    private final Set<String> packages = new HashSet<>();

    public static DownloadRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String packageName) {
        packages.add(packageName);
    }

    public synchronized void remove(String packageName) {
        packages.remove(packageName);
    }
}
