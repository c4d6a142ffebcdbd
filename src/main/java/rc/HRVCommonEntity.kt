/*
 * Holds a resource id, an optional name and a text value.
 */
package rc

data class HRVCommonEntity(
    val resId: Int,
    val name: String?,
    val value: String
)
