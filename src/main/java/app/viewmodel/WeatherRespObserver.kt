/*
 * Turns a weather API result into a WeatherUiState and sends it to the watch. The current
 * temperature and weather, plus up to three daily forecasts, are flattened into ten ints, with
 * weather values mapped to icon codes by WatchUtils. The push happens only while
 * activity.mainManager reports a connection and is queued on its handler. Code 1002 shows a toast
 * through the view model; any other non-200 code is ignored.
 */
package app.viewmodel

import app.helpers.DebugLog
import app.device2.AppPreferences
import app.device2.WatchUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.WeatherResp
import com.velraro.watch.ui.MainActivity
import device.command.WeatherUiState

/**
 * 天气数据观察者
 * 监听天气数据请求结果，处理成功/失败状态
 */
class WeatherRespObserver(
    private val activity: MainActivity,
    private val viewModel: MainViewModel,
) : (ApiResult<WeatherResp>) -> Unit {

    override fun invoke(it: ApiResult<WeatherResp>) {
        DebugLog.f("getWeatherResp observe-> it=$it")

        if (it.code == 200) {
            val data = it.data
            if (data != null) {
                // 更新天气推送时间
                AppPreferences.pushWeatherTimePref = System.currentTimeMillis()
                
                val temp = data.current_weather.temperature
                val weatherCurrent = WatchUtils.getWeatherIconCode(data.current_weather.weather)
                // Forecast slots start at 0 so fewer than three days still build a full state; for
                // example, two daily entries leave weather2, lowTemp2 and highTemp2 at 0.
                var lowTemp0 = 0
                var highTemp0 = 0
                var weather1 = 0
                var lowTemp1 = 0
                var highTemp1 = 0
                var weather2 = 0
                var lowTemp2 = 0
                var highTemp2 = 0
                data.dailyweathers.forEachIndexed { index, dailyweather ->
                    val highTemp = dailyweather.maxtemp
                    val lowTemp = dailyweather.mintemp
                    val weather = dailyweather.weather
                    DebugLog.f("pushWeather-->index=$index,highTemp=$highTemp,lowTemp=$lowTemp,weather=$weather")
                    // Day 0 supplies only today's min and max, because today's icon comes from
                    // current_weather. Entries past index 2 are logged but not sent.
                    when (index) {
                        0 -> {
                            lowTemp0 = dailyweather.mintemp
                            highTemp0 = dailyweather.maxtemp
                        }
                        1 -> {
                            weather1 = WatchUtils.getWeatherIconCode(dailyweather.weather)
                            lowTemp1 = dailyweather.mintemp
                            highTemp1 = dailyweather.maxtemp
                        }
                        2 -> {
                            weather2 = WatchUtils.getWeatherIconCode(dailyweather.weather)
                            lowTemp2 = dailyweather.mintemp
                            highTemp2 = dailyweather.maxtemp
                        }
                    }
                }
                // 发送天气数据到主管理器
                val weatherUiState = WeatherUiState(weatherCurrent, temp, lowTemp0, highTemp0, weather1, lowTemp1, highTemp1, weather2, lowTemp2, highTemp2)
                val mainManager = activity.mainManager
                // While disconnected the state is dropped, although the push time was already
                // saved above.
                if (mainManager.isConnected) {
                    // pushWeather runs later from mainManager.handler, not inside this callback.
                    mainManager.handler.post { mainManager.pushWeather(weatherUiState) }
                }
            }
        } else if (it.code == 1002) {
            viewModel.showToastRes(R.string.msg_code_1002)
        }
    }
}
