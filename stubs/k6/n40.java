// Stand-in for an obfuscated Google Mobile Ads internal interface (not served) that app/viewmodel/InterstitialAdListener also implements; nothing in the app calls it.
package k6;

public interface n40 {
    void a(Object value);
}
