package map

/**
 * Whether any screen of the app is on screen; App keeps it current from the activity lifecycle,
 * and the foreground service reconnects the watch only while it is true.
 */
object MapViewDelegate {

    @JvmStatic
    @Volatile
    var isForeground: Boolean = false
}
