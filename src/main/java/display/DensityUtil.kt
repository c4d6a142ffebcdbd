package display

/**
 * Pixel helpers for sizes computed as dp × display density.
 */
object DensityUtil {

    /** A pixel size rounded to the nearest whole pixel, e.g. 20 dp × 2.625 = 52.5 gives 53. */
    @JvmStatic
    fun roundToPx(px: Float): Int = (px + 0.5f).toInt()
}
