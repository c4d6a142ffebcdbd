/*
 * Reads only the temperature column of one user's TemperatureData rows from LitePal, on whichever
 * thread calls it.
 */
package app.viewmodel

import com.velraro.watch.model.db.TemperatureData
import org.litepal.LitePal

suspend fun BodyTemperatureQueryContinuation(userId: String): List<TemperatureData> {
    return LitePal.select("temperature").where("user_id == ?", userId)
        .find(TemperatureData::class.java)
}
