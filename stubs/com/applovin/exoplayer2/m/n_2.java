// Stand-in for ExoPlayer's VideoRendererEventListener and its EventDispatcher (a_2) in AppLovin's obfuscated copy (not served): only the lambda bodies app/runnable calls; nothing in the app creates a dispatcher, so they do nothing.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

public interface n_2 {
    final class a_2 {
        private a_2() {
        }

        public static void a(a_2 dispatcher, Exception error) {
        }

        public static void d(a_2 dispatcher, e_2 counters) {
        }

        public static void e(a_2 dispatcher, e_2 counters) {
        }
    }
}
