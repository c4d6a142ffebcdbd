// Stand-in for an obfuscated Kotlin string helper that InterstitialAdListener passes its log text through; it returns the text.
package hf;

public final class d_2 {
    public static String D(String text) {
        return text;
    }
}
