/*
 * Fetches prayer times for a location and timezone through ApiClients.prayerService.
 */
package network.remote

suspend fun prayerTimeTask(winterAndSummerTime: String, lng: Double, lat: Double, timezone: Int) =
    run {

        ApiClients.prayerService.getPrayerTimes(winterAndSummerTime, lng, lat, timezone)
    }
