package af;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin null-check and concat helpers the compiled BLE tasks call (kotlin.jvm.internal.Intrinsics). */
public final class l_2 {

    private l_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** prefix followed by the value's text. */
    public static String j(Object value, String prefix) {
        return prefix + value;
    }

    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
