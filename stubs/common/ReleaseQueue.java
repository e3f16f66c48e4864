// Stand-in for an SDK's internal release queue (not served): items whose target is released later.
package common;

public final class ReleaseQueue {
    public static final class Item {
        public final Releasable target;

        public Item(Releasable target) {
            this.target = target;
        }
    }

    public interface Releasable {
        void release();
    }
}
