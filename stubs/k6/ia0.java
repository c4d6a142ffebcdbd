// Stand-in for an obfuscated Google Mobile Ads internal class (not served) that InterstitialAdListener's companion creates; it only keeps its kind.
package k6;

public final class ia0 {
    public final int kind;

    public ia0(int kind) {
        this.kind = kind;
    }
}
