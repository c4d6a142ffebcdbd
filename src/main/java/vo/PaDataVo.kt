/*
 * Value holding a type code, an optional name and a range string.
 */
package vo

data class PaDataVo (
    val type:Int,
    val name:String?,
    val range:String,
)
