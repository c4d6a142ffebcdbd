// Stand-in for ExoPlayer's AnalyticsCollector in AppLovin's obfuscated copy (not served): only the lambda bodies GattConnectTask and MultiCallbackAdapter call; nothing in the app creates a collector, so they do nothing.
package com.applovin.exoplayer2.a;

public final class a_2 {
    private a_2() {
    }

    public static void b0(a_2 collector) {
    }

    public static void c0(b_2.a_2 eventTime, b_2 listener) {
    }
}
