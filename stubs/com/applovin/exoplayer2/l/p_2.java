// Stand-in for ExoPlayer's ListenerSet in AppLovin's obfuscated copy (not served): only its Event interface (a_2), which MultiCallbackAdapter implements.
package com.applovin.exoplayer2.l;

public final class p_2 {
    private p_2() {
    }

    public interface a_2 {
        void invoke(Object listener);
    }
}
