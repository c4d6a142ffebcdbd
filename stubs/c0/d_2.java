// Stand-in for CameraX's Preconditions.checkState as the CameraX copies in app/runnable call it (obfuscated name, message first): throws IllegalStateException when the condition is false.
package c0;

import androidx.core.util.Preconditions;

public final class d_2 {
    private d_2() {
    }

    public static void h(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }
}
