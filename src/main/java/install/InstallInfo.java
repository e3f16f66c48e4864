/*
 * Immutable pair; InstallChecker gives status 0 with a package or status 1 with a null package.
 */
package install;

/** Status 1: no keyboard is set; otherwise packageName is the current keyboard's package. */
public final class InstallInfo {
    public final int status;
    public final String packageName;

    public InstallInfo(int status, String packageName) {
        this.status = status;
        this.packageName = packageName;
    }
}
