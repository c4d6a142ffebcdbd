package device.command

import android.graphics.Color

/**
 * Layout of a custom dial: what shows above and below the time (0 off, 1 heart rate, 2 sleep,
 * 3 steps, 4 date), where the time sits (0 up, 1 down) and the text colour (ARGB).
 */
data class DialConfig(
    var upData: Int = 0,
    var downData: Int = 0,
    var position: Int = 0,
    var color: Int = Color.WHITE
)
