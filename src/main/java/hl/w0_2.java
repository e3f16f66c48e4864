/*
 * An immutable holder of one object reference, set once in the constructor.
 */
package hl;

/** kotlinx.coroutines' private {@code IncompleteStateBox}, which the code copies under this name. */
public final class w0_2 {
    public final Object a;

    public w0_2(Object state) {
        this.a = state;
    }
}
