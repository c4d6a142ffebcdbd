// Stand-in for ExoPlayer's DrmSessionEventListener and its EventDispatcher (a_2) in AppLovin's obfuscated copy (not served): only the lambda body CallbackTask2 calls; nothing in the app creates a dispatcher, so it does nothing.
package com.applovin.exoplayer2.d;

public interface g_2 {
    final class a_2 {
        private a_2() {
        }

        public static void d(a_2 dispatcher, g_2 listener) {
        }
    }
}
