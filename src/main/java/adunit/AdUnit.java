/*
 * Immutable description of one unit; AdBootstrap.cache builds two per cached slot, one for each
 * level.
 */
package adunit;

/**
 * One configured ad unit of a slot: the network that serves it (name), its network unit id, its
 * format (0 interstitial, 1 rewarded, 2 banner, 3 app open, 4 native, 6 rewarded interstitial)
 * and the tier level it counts for. A higher level is a better (higher-priced) unit.
 */
public final class AdUnit {
    public final String oid;
    /**
     * The unit's name within its slot, e.g. splash_high for oid splash.
     */
    public final String id;
    public final String unitId;
    public final String name;
    public final int format;
    public final int level;
    /**
     * Every unit that AdBootstrap builds sets this to true.
     */
    public final boolean autoRefill;

    public AdUnit(String oid, String id, String unitId, String name, int format, int level, boolean autoRefill) {
        this.oid = oid;
        this.id = id;
        this.unitId = unitId;
        this.name = name;
        this.format = format;
        this.level = level;
        this.autoRefill = autoRefill;
    }

    @Override
    public String toString() {
        // Leaves out unitId and autoRefill.
        return "AdUnit(oid=" + oid + ", id=" + id + ", name=" + name + ", format=" + format + ", level=" + level + ")";
    }
}
