/*
 * Value pairing an index with its text.
 */
package vo

data class PersonVo(
    val idx: Int,
    val text:String,
)
