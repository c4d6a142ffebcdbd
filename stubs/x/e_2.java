// Stand-in for an obfuscated CameraX internal interface (not served) that BleDataTask hands an x.g_2 to; nothing in the app implements it.
package x;

public interface e_2 {
    void b(g_2 value);
}
