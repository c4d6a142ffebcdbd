// Stand-in for CameraX's Preview (under its obfuscated name; not served) as the camera copies in app/runnable see it: a use case they single out.
package w;

public class n1_2 extends g2_2 {
}
