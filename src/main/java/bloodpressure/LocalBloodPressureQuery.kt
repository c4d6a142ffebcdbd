/*
 * Fetches one user's BloodPressureData rows from the LitePal database for a time span.
 */
package bloodpressure

import com.velraro.watch.model.db.BloodPressureData
import org.litepal.LitePal

internal fun localBloodPressureQuery(
    startTime: Long,
    endTime: Long,
    userId: String
): List<BloodPressureData> {
    // Both bounds are inclusive, and the values are bound to the ? placeholders as strings.
    val list = LitePal.where(
        "create_time >= ? and create_time <= ? and user_id == ?",
        startTime.toString(),
        endTime.toString(),
        userId
    ).find(BloodPressureData::class.java)
    return list
}
