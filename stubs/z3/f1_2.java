// Stand-in for ExoPlayer's Player as R8 renamed it in the merged SDK code: its available commands
// (a flag set) and the listener calls the merged code makes.
package z3;

import android.util.SparseBooleanArray;

import n5.k_2;

public interface f1_2 {
    final class a_2 implements g_2 {
        public static final f1_2.a_2 b = new f1_2.a_2(new k_2(new SparseBooleanArray()));

        public final k_2 flags;

        public a_2(k_2 flags) {
            this.flags = flags;
        }
    }

    interface c_2 {
        void onSeekProcessed();

        void d(n_2 error);
    }
}
