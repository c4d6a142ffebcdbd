// Stand-in for a view class of AppLovin's obfuscated ExoPlayer UI (not served): only b(), which ScheduledAction calls; nothing in the app creates one, so it does nothing.
package com.applovin.exoplayer2.ui;

public final class f_2 {
    private f_2() {
    }

    public void b() {
    }
}
