/*
 * A new entry's filter has category 1, mask 0xFFFF and group 0. Each field is public and may be
 * changed in place.
 */
package collision;

/**
 * A body part with its collision filter: category bits, the bits it collides with, and a group.
 */
public final class KeyEntry {
    public final Filter filter = new Filter();

    public static final class Filter {
        public int categoryBits = 1;
        public int maskBits = 0xFFFF;
        public int groupIndex;
    }
}
