/*
 * Loads one user's stored heart-rate records through LitePal, reading only the heart_rate column.
 */
package app.viewmodel

import com.velraro.watch.model.db.HeartRateData
import org.litepal.LitePal

internal class AsyncHeartRateQuery(private val userId: String) {
    suspend operator fun invoke(): MutableList<HeartRateData> =
        LitePal.select("heart_rate").where("user_id == ?", userId)
            .find(HeartRateData::class.java)
}
