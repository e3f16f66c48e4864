// Stand-in for ExoPlayer's Timeline as R8 renamed it in the merged SDK code: its Period, the bundle
// key of a field, and the setter the merged creator fills it with.
package z3;

public abstract class s1_2 {
    public static final class b implements g_2 {
        public Object id, uid;
        public int windowIndex;
        public long durationUs, positionInWindowUs;
        public y4.a_2 adPlaybackState;
        public boolean isPlaceholder;

        public static String i(int field) {
            return Integer.toString(field, 36);
        }

        public b j(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, y4.a_2 adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }
    }
}
