/*
 * Stores the weather-push flag on the activity. When the flag is on and a last location is known,
 * it requests weather, passing longitude before latitude.
 */
package app.viewmodel

import com.velraro.watch.ui.MainActivity

class WeatherPushConfigObserver(private val activity: MainActivity) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        app.helpers.DebugLog.f("weatherPushConfig observe--> it=$it")
        // A value that is null or not a Boolean makes this cast throw.
        activity.pushWeather = it as Boolean
        if (activity.pushWeather && activity.lastLocation != null) {
            activity.viewModel.getWeather(
                activity.lastLocation!!.longitude.toString(),
                activity.lastLocation!!.latitude.toString(),
            )
        }
    }
}
