// Stand-in for an obfuscated CameraX internal value class (not served) that BleDataTask passes to x.e_2; nothing in the app creates one.
package x;

public final class g_2 {
    private g_2() {
    }
}
