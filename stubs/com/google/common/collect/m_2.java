// Stand-in for Guava's ImmutableCollection.Builder as R8 renamed it in the merged SDK code: the
// package-private capacity rule of its growing array.
package com.google.common.collect;

public final class m_2 {
    public static final class b {
        /** Half as much again plus one, at least minCapacity. */
        public static int b(int oldCapacity, int minCapacity) {
            int capacity = oldCapacity + (oldCapacity >> 1) + 1;
            return capacity < minCapacity ? minCapacity : capacity;
        }
    }
}
