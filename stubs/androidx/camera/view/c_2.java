// Stand-in for an obfuscated CameraX view internal (not served): only its listener type a_2, which e_2 keeps (see app.preview.PreviewCallback).
package androidx.camera.view;

public final class c_2 {
    private c_2() {
    }

    public interface a_2 {
    }
}
