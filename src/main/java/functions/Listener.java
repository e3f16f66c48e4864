package functions;

import kotlin.jvm.functions.Function1;

/** Kotlin's {@code Function1} under the name the code uses. */
public interface Listener<P, R> extends Function1<P, R> {
}
