package h1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the short names the compiled listeners call.
 */
public final class b_2 {
    private b_2() {
    }

    public static void q(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void p(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void Z(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void o(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
