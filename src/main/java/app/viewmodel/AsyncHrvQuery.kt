/*
 * Loads one user's stored HRV records through LitePal, reading only the hrv column.
 */
package app.viewmodel

import com.velraro.watch.model.db.HrvData
import org.litepal.LitePal

internal class AsyncHrvQuery(private val userId: String) {
    suspend operator fun invoke(): MutableList<HrvData> =
        LitePal.select("hrv").where("user_id == ?", userId)
            .find(HrvData::class.java)
}
