// Stand-in for ExoPlayer's DecoderCounters in AppLovin's obfuscated copy (not served): only the type app/runnable's dispatchers cast to; nothing in the app creates one.
package com.applovin.exoplayer2.c;

public final class e_2 {
    private e_2() {
    }
}
