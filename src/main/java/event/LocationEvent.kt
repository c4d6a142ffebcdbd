/*
 * Timestamp, accuracy and coordinates, Serializable for Java object serialization.
 */
package event

import java.io.Serializable

data class LocationEvent(
    val createTime: Long, val accuracy: Float, val latitude: Double, val longitude: Double
) : Serializable
