/*
 * Relays fused location updates onto an event bus: each fix in a delivered result is logged and
 * posted as its own LocationEvent on the "ACTION_LOCATION_CHANGE" channel.
 */
package app.location

import app.helpers.DebugLog
import com.google.android.gms.location.LocationResult
import com.jeremyliao.liveeventbus.LiveEventBus
import event.LocationEvent
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.FusedLocationProviderClient

object LocationBridge {

    /**
     * Starts null; nothing in this object assigns or reads it.
     */
    @JvmField var locationClient: FusedLocationProviderClient? = null

    @JvmField val locationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            DebugLog.logValue("onLocationResult-->size=", locationResult.locations.size)
            // An empty result posts nothing; several fixes are posted one by one, in list order.
            locationResult.locations.forEach {
                val accuracy = it.accuracy
                val latitude = it.latitude
                val longitude = it.longitude
                DebugLog.f("location-->lat=$latitude,lon=$longitude,accuracy=$accuracy")
                // The timestamp is the time of delivery, not the fix's own time.
                val event = LocationEvent(System.currentTimeMillis(), accuracy, latitude, longitude)
                LiveEventBus.get<LocationEvent>("ACTION_LOCATION_CHANGE").post(event)
            }
        }
    }

}
