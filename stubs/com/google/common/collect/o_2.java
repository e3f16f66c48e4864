// Stand-in for Guava's ImmutableList as R8 renamed it in the merged SDK code (its package-private
// members are not reachable in the served Guava): a shared instance the code reads, and the list
// over the first count elements of an array.
package com.google.common.collect;

import java.util.Arrays;
import java.util.List;

public final class o_2 {
    public static final b b = new b();

    public static List i(Object[] elements, int count) {
        return ImmutableList.copyOf(Arrays.asList(elements).subList(0, count));
    }

    public static final class b {
    }
}
