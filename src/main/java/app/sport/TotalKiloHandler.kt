/*
 * Splits a per-type distance response into four LiveEventBus posts, one per sport type, which the
 * matching SportTypeFragment pages display.
 */
package app.sport

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.bean.TypeTotalkiloResp

object TotalKiloHandler : Function1<TypeTotalkiloResp, Unit> {
    override fun invoke(typeTotalkiloResp: TypeTotalkiloResp) {
        val run = typeTotalkiloResp.run
        val walk = typeTotalkiloResp.walk
        val climb = typeTotalkiloResp.climb
        val ride = typeTotalkiloResp.ride

        app.helpers.DebugLog.f("typeTotalkiloResp-->run=${run},walk=${walk},climb=${climb},ride=${ride}")
        // These keys must match SportTypeFragment's observeTotal keys exactly, or that page never
        // shows its total.
        LiveEventBus.get<Int>("type_total_kilo_run").post(typeTotalkiloResp.run)
        LiveEventBus.get<Int>("type_total_kilo_walk").post(typeTotalkiloResp.walk)
        LiveEventBus.get<Int>("type_total_kilo_climb").post(typeTotalkiloResp.climb)
        LiveEventBus.get<Int>("type_total_kilo_ride").post(typeTotalkiloResp.ride)
    }
}
