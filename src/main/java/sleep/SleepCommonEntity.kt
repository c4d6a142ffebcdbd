/*
 * Resource id, nullable name and value, compared by value.
 */
package sleep

data class SleepCommonEntity(
    val resId: Int,
    val name: String?,
    val value: Int
)
