package adstate

/**
 * App-wide ad state: whether an interstitial is on screen (set on its show event, cleared on its
 * close event).
 */
object AdShowState {
    @JvmStatic
    var isInterstitialShowing: Boolean = false
}
