package functions;

import kotlin.jvm.functions.Function0;

/** Kotlin's {@code Function0} under the name the code uses. */
public interface Callback<R> extends Function0<R> {
}
