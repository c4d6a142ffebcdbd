// Stand-in for CameraX's FocusMeteringControl (under its obfuscated name; not served): a is its camera control, c whether the camera is active (never, with no camera).
package q;

public final class o1 {
    public final r_2 a;
    public volatile boolean c;

    public o1(r_2 a) {
        this.a = a;
    }
}
