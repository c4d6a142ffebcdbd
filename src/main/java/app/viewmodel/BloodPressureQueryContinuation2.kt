/*
 * Reads only the high and low pressure columns of one user's BloodPressureData rows from LitePal,
 * on the caller's thread.
 */
package app.viewmodel

import com.velraro.watch.model.db.BloodPressureData
import org.litepal.LitePal

suspend fun BloodPressureQueryContinuation2(userId: String): List<BloodPressureData> {
    return LitePal.select("high_pressure", "low_pressure")
        .where("user_id == ?", userId).find(BloodPressureData::class.java)
}
