// Stand-in for an SDK callback type as R8 renamed it in the merged SDK code: the call that hands it a
// listener.
package u7;

public final class a_2 {
    public interface a_3 {
        void f(b listener);
    }
}
