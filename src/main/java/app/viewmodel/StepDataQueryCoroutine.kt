/*
 * Returns the StepData rows for the given user id, selecting only the step column, so other fields
 * of the returned objects are not loaded.
 */
package app.viewmodel

import com.velraro.watch.model.db.StepData
import kotlinx.coroutines.CoroutineScope
import org.litepal.LitePal

class StepDataQueryCoroutine(val userId: String) : suspend (CoroutineScope) -> List<StepData> {
    override suspend fun invoke(scope: CoroutineScope): List<StepData> {
        return LitePal.select("step").where("user_id == ?", userId)
            .find(StepData::class.java)
    }
}
