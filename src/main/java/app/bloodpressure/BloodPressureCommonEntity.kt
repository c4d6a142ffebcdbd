/*
 * Pairs an optional name and a value with a fixed drawable id, and compares instances field by
 * field.
 */
package app.bloodpressure

import com.velraro.app.hwearpro.R

class BloodPressureCommonEntity(
    val name: String?,
    val value: String
) {
    val resId = R.drawable.blood_pressure_common

    /**
     * Every instance has the same resId, so only name and value tell instances apart; a null name
     * hashes as 0.
     */
    override fun hashCode(): Int = (resId * 31 + (name?.hashCode() ?: 0)) * 31 + value.hashCode()

    override fun toString(): String = "BloodPressureCommonEntity(resId=$resId, name=$name, value=$value)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BloodPressureCommonEntity) return false
        if (resId != other.resId) return false
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }
}
