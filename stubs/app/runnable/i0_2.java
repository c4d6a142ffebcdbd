// Stand-in for an R8 enum switch-map (under its obfuscated name) that MultiTaskRunnable reads a camera's state through: the 1-based state code to its ordinal.
package app.runnable;

public final class i0_2 {
    private i0_2() {
    }

    public static int b(int state) {
        return state - 1;
    }
}
