// Stand-in for ExoPlayer's AudioRendererEventListener and its EventDispatcher (a_2) in AppLovin's obfuscated copy (not served): only the lambda bodies app/runnable calls; nothing in the app creates a dispatcher, so they do nothing.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e_2;

public interface g_2 {
    final class a_2 {
        private a_2() {
        }

        public static void d(a_2 dispatcher, Exception error) {
        }

        public static void h(a_2 dispatcher, e_2 counters) {
        }

        public static void j(a_2 dispatcher, Exception error) {
        }
    }
}
