package x4;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's {@code Intrinsics} under its renamed class and member names. */
public final class f {

    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void h(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static int j(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static void p(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
