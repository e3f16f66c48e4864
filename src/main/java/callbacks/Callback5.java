package callbacks;

import kotlin.jvm.functions.Function5;

/** Kotlin's {@code Function5} under the name the code implements. */
public interface Callback5<P1, P2, P3, P4, P5, R> extends Function5<P1, P2, P3, P4, P5, R> {
}
