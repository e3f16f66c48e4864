// Stand-in for Guava's RegularImmutableList as R8 renamed it in the merged SDK code: its shared
// empty list.
package com.google.common.collect;

public final class c0_2 {
    public static final ImmutableList e = ImmutableList.of();
}
