// Stand-in for an obfuscated Google Mobile Ads internal class (not served) that InterstitialAdListener.a casts its argument to; nothing in the app creates one.
package k5;

public class p_2 {
    public void s() {
    }
}
