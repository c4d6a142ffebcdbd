// Stand-in for ExoPlayer's AnalyticsListener and its EventTime (a_2) in AppLovin's obfuscated copy (not served): only the types MultiCallbackAdapter casts to; nothing in the app creates one.
package com.applovin.exoplayer2.a;

public interface b_2 {
    final class a_2 {
        private a_2() {
        }
    }
}
