/*
 * Subclasses pass their parameter count as arity to Kotlin's Lambda base class.
 */
package runtime;

import kotlin.jvm.internal.Lambda;

/** Kotlin's {@code kotlin.jvm.internal.Lambda} under the name the code extends. */
public abstract class LambdaBase<R> extends Lambda<R> {

    public LambdaBase(int arity) {
        super(arity);
    }
}
