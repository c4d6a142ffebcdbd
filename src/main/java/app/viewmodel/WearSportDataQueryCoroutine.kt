/*
 * Returns the SportData rows for the given user id, selecting only the type column, so other
 * fields of the returned objects are not loaded.
 */
package app.viewmodel

import com.velraro.watch.model.db.SportData
import kotlinx.coroutines.CoroutineScope
import org.litepal.LitePal

class WearSportDataQueryCoroutine(val userId: String) : suspend (CoroutineScope) -> List<SportData> {
    override suspend fun invoke(scope: CoroutineScope): List<SportData> {
        return LitePal.select("type").where("user_id == ?", userId)
            .find(SportData::class.java)
    }
}
