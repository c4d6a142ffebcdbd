// Stand-in for CameraX's UseCase (under its obfuscated name; not served) as the camera copies in app/runnable see it: e() is its name.
package w;

public abstract class g2_2 {
    public String e() {
        return getClass().getSimpleName();
    }
}
