// Stand-in for Guava's Ints.asList list class (private in Guava): a fixed-size list view of an int array.
package collect;

import java.util.AbstractList;

public final class IntArrays {
    /**
     * set throws UnsupportedOperationException here, while Guava's list writes through to the
     * array.
     */
    public static final class IntArrayList extends AbstractList<Integer> {
        private final int[] array;

        public IntArrayList(int[] array) {
            this.array = array;
        }

        @Override
        public Integer get(int index) {
            return array[index];
        }

        @Override
        public int size() {
            return array.length;
        }
    }
}
