// Stand-in for an SDK singleton as R8 renamed it in the merged SDK code: the shared instance the
// merged code reads (and does not use).
package d2;

public final class o_2 {
    public static final o_2 a = new o_2();
}
