// Stand-in for an R8-outlined helper (under its obfuscated name) that the CameraX copies in app/runnable build messages with: a StringBuilder starting with the text.
package a;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder d(String text) {
        return new StringBuilder(text);
    }
}
