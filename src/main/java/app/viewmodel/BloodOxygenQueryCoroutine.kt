/*
 * Loads every BloodOxygenData row whose user_id equals the given id, reading only the blood_oxygen
 * column.
 */
package app.viewmodel

import com.velraro.watch.model.db.BloodOxygenData
import org.litepal.LitePal

class BloodOxygenQueryCoroutine(private val userId: String) {
    
    suspend fun invoke(): List<BloodOxygenData> {
        return LitePal.select("blood_oxygen")
            .where("user_id == ?", userId)
            .find(BloodOxygenData::class.java)
    }
}
