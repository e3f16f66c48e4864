/*
 * Keeps distinct objects in one power-of-two array. add scrambles the hash with mix, masks it to a
 * slot and probes forward to the first free slot, and it doubles the array once the set passes
 * three-quarters full. removeEntry frees a slot and shifts later entries back, so that probes
 * starting from a home slot still reach them.
 */
package util;

/**
 * A hash set with open addressing and linear probing; keys holds the entries, null marks a free slot.
 */
public final class OpenHashSet<T> {
    public Object[] keys = new Object[16];
    public int mask = 15;
    public int size;

    /**
     * Multiplies by an odd constant and folds the high half into the low half, so that masking
     * with mask uses bits that depend on the whole hash.
     */
    public static int mix(int hash) {
        int h = hash * 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    public boolean add(T value) {
        // A null value throws here, and equal values must give equal hash codes, or duplicates get
        // in.
        int slot = mix(value.hashCode()) & mask;
        while (keys[slot] != null) {
            if (keys[slot].equals(value)) {
                return false;
            }
            slot = (slot + 1) & mask;
        }
        keys[slot] = value;
        // With 16 slots the limit is 16*3/4 = 12, so the thirteenth add doubles the table to 32
        // slots.
        if (++size > (mask + 1) * 3 / 4) {
            rehash();
        }
        return true;
    }

    public void removeEntry(int slot, Object[] keys, int mask) {
        size--;
        // Entries after the freed slot move back when their home slot lies at or before it, so
        // every probe chain stays unbroken.
        while (true) {
            keys[slot] = null;
            int next = slot;
            Object entry;
            while (true) {
                next = (next + 1) & mask;
                entry = keys[next];
                if (entry == null) {
                    return;
                }
                int home = mix(entry.hashCode()) & mask;
                // Moves the entry back when its home lies outside the cyclic range after slot up
                // to next. For example, with slot 5 freed, an entry at 6 whose home is 5 moves to
                // 5, while one whose home is 6 stays put.
                if (slot <= next ? (slot >= home || home > next) : (slot >= home && home > next)) {
                    break;
                }
            }
            keys[slot] = entry;
            slot = next;
        }
    }

    private void rehash() {
        Object[] old = keys;
        keys = new Object[old.length * 2];
        mask = keys.length - 1;
        // The count is rebuilt by re-adding, and the doubled table ends at most three-eighths
        // full, so no nested rehash happens.
        size = 0;
        for (Object entry : old) {
            if (entry != null) {
                add((T) entry);
            }
        }
    }
}
