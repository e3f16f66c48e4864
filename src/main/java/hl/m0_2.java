/*
 * An immutable holder of one boolean, set once in the constructor.
 */
package hl;

/** kotlinx.coroutines' private {@code Empty} job state, which the code copies under this name. */
public final class m0_2 {
    public final boolean a;

    public m0_2(boolean isActive) {
        this.a = isActive;
    }
}
