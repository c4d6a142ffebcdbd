package app.dortanix

/**
 * One watch sport record as the list shows it. createTime is epoch seconds, distance metres,
 * duration seconds, type the watch's sport type.
 */
data class DortaNixItem2(
    @JvmField val id: Long,
    @JvmField val calorie: Int,
    @JvmField val duration: Int,
    @JvmField val distance: Int,
    @JvmField val step: Int,
    @JvmField val createTime: Int,
    @JvmField val type: Int,
)
