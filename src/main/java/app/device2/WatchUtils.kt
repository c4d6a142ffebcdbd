/*
 * Formats workout and time values for display, converts units by the user's AppPreferences
 * settings, and computes average, max and min over comma-joined number strings. The append helpers
 * build those strings per map key and the stats helpers parse them back, so both sides depend on
 * plain comma separation. Other helpers read the current user and device config from JSON in
 * preferences, keep a per-user app list in LitePal, and map sport types, languages, weather text
 * and dial state to codes or labels.
 */
package app.device2

import android.content.Context
import android.text.TextUtils
import app.helpers.ExifHelper
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.AppListConfig
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.network.bean.User
import org.litepal.LitePal
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WatchUtils {

    /**
     * Splits the count into quotient and remainder by 60, each padded to two digits: 125 gives
     * "02:05".
     */
    fun formatDuration(duration: Int): String {
        val seconds = duration / 60
        val second = duration % 60
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds, second)
    }

    /**
     * Takes meters and returns kilometers, or miles when getMetricEnglishUnit2 is 1, with two
     * decimals and a forced '.' separator: 5000 gives "5.00", or 5000 × 0.6213712 / 1000 = "3.11".
     */
    fun formatDistance(distance: Int): String {
        val df = DecimalFormat("0.00");
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols = symbols
        val dis: Number = if (AppPreferences.getMetricEnglishUnit2() == 1) {
            distance * 0.6213712
        } else {
            distance
        }
        return df.format(dis.toFloat() / 1000.0)
    }

    @JvmStatic
    fun getAppList(): String {
        val user = getCurrentUser()
        if (user == null) {
            return ""
        }
        val userId = user.id.toString()
        var appListConfig =
            LitePal.select("appList").where("userId == ?", userId).findFirst(AppListConfig::class.java)
        // On first use a row holding a fixed comma-separated default package list is saved for
        // this user, so later calls read it back.
        if (appListConfig == null) {
            appListConfig = AppListConfig()
            appListConfig.userId = userId.toInt()
            appListConfig.appList =
                "com.tencent.mobileqq,com.tencent.mm,com.eg.android.AlipayGphone,com.ss.android.ugc.aweme,com.facebook.katana,com.twitter.android,jp.naver.line.android,com.whatsapp,com.instagram.android,com.skype.raider"
            appListConfig.save()
        }
        return appListConfig.appList
    }

    /**
     * Returns {avg, max, min}; avg uses integer division, so "3,9,7" gives total 19, avg 6, max 9,
     * min 3. An entry that is not an integer, spaces included, throws NumberFormatException.
     */
    fun getIntStats(data: String): IntArray {
        if (TextUtils.isEmpty(data)) {
            return intArrayOf(0, 0, 0)
        }
        val split = data.split(",")
        var total = 0
        var max = Int.MIN_VALUE
        var min = Int.MAX_VALUE
        for (s in split) {
            if (s.toInt() > max) {
                max = s.toInt()
            }
            if (s.toInt() < min) {
                min = s.toInt()
            }
            total += s.toInt()
        }
        //avg,max,min
        return intArrayOf(total / split.size, max, min)
    }

    fun getFloatStats(data: String): FloatArray {
        if (TextUtils.isEmpty(data)) {
            return floatArrayOf(0f, 0f, 0f)
        }
        val split = data.split(",")
        var total = 0f
        // Float.MIN_VALUE is the smallest positive float, so the most negative start is
        // -Float.MAX_VALUE.
        var max = -Float.MAX_VALUE
        var min = Float.MAX_VALUE
        for (s in split) {
            if (s.toFloat() > max) {
                max = s.toFloat()
            }
            if (s.toFloat() < min) {
                min = s.toFloat()
            }
            total += s.toFloat()
        }
        //avg,max,min
        return floatArrayOf(total / split.size, max, min)
    }

    /**
     * max and min are extremes across keys, but avg is the mean of each key's own average:
     * {a:"2,4", b:"9"} gives (3+9)/2 = 6. An empty value counts as 0 in all three. The map must be
     * non-empty, since total is divided by map.size.
     */
    fun getIntStatsOfMap(map: Map<String, String>): IntArray {
        var total = 0
        var max = Int.MIN_VALUE
        var min = Int.MAX_VALUE
        for ((_, value) in map) {
            val stats = getIntStats(value)
            if (stats[1] > max) {
                max = stats[1]
            }
            if (stats[2] < min) {
                min = stats[2]
            }
            total += stats[0]
        }
        //avg,max,min
        return intArrayOf(total / map.size, max, min)
    }

    /**
     * Same as getIntStatsOfMap with floats; an empty map yields NaN instead of throwing.
     */
    fun getFloatStatsOfMap(map: Map<String, String>): FloatArray {
        var total = 0f
        var max = -Float.MAX_VALUE
        var min = Float.MAX_VALUE
        for ((_, value) in map) {
            val stats = getFloatStats(value)
            if (stats[1] > max) {
                max = stats[1]
            }
            if (stats[2] < min) {
                min = stats[2]
            }
            total += stats[0]
        }
        //avg,max,min
        return floatArrayOf(total / map.size, max, min)
    }

    /**
     * Values are truncated by toInt first: {a:2.9, b:5} gives avg 3, max 5, min 2.
     */
    fun getIntStatsOfValues(map: Map<String, Number>): IntArray {
        var total = 0
        var max = Int.MIN_VALUE
        var min = Int.MAX_VALUE
        for ((_, value) in map) {
            if (value.toInt() > max) {
                max = value.toInt()
            }
            if (value.toInt() < min) {
                min = value.toInt()
            }
            total += value.toInt()
        }
        //avg,max,min
        return intArrayOf(total / map.size, max, min)
    }

    fun getDeviceConfig(): DeviceConfigResp? {
        // Null or empty means no config is stored, so null is returned.
        val deviceConfigStr = AppPreferences.deviceProtocolVersionPref
        if (deviceConfigStr==null||deviceConfigStr.isEmpty()) {
            return null
        }
        return ExifHelper.fromJson(DeviceConfigResp::class.java, deviceConfigStr)
    }

    @JvmStatic
    fun getSportTypeName(sportType: Int, context: Context):String {
        return when (sportType) {
            0 -> context.getString(R.string.device_sport_type_0)
            1 -> context.getString(R.string.device_sport_type_1)
            2 -> context.getString(R.string.device_sport_type_2)
            3 -> context.getString(R.string.device_sport_type_3)
            4 -> context.getString(R.string.device_sport_type_4)
            5 -> context.getString(R.string.device_sport_type_5)
            6 -> context.getString(R.string.device_sport_type_6)
            7 -> context.getString(R.string.device_sport_type_7)
            8 -> context.getString(R.string.device_sport_type_8)
            9 -> context.getString(R.string.device_sport_type_9)
            10 -> context.getString(R.string.device_sport_type_10)
            11 -> context.getString(R.string.device_sport_type_11)
            12 -> context.getString(R.string.device_sport_type_12)
            else -> context.getString(R.string.device_sport_type_12)
        }
    }

    fun getLanguageCode(context: Context): Int {
        // Java's Locale reports some languages by older codes such as "in" and "iw", so those are
        // the keys matched; unlisted languages give 0.
        val language = context.resources.configuration.locale.language
        val ret = when (language) {
            "in" -> 13
            "fil" -> 23
            "ms" -> 24
            "az" -> 25
            "hy" -> 26
            "ka" -> 27
            "ar" -> 11
            "zh" -> 1
            "ja" -> 2
            "ru" -> 3
            "fr" -> 4
            "de" -> 6
            "it" -> 5
            "es" -> 8
            "pt" -> 7
            "th" -> 9
            "tr" -> 10
            "iw" -> 12
            "fa" -> 14
            "pl" -> 15
            "cs" -> 16
            "el" -> 17
            "la" -> 18
            "ro" -> 19
            "nl" -> 20
            "vi" -> 21
            "da" -> 22
            else -> 0
        }
        app.helpers.DebugLog.f("language=$language,ret=$ret")
        return ret
    }

    /**
     * Seconds are not zero-padded: 330 gives 5'30" but 305 gives 5'5".
     */
    fun formatPace(seconds: Int): String {
        val minute = seconds / 60
        val second = seconds - minute * 60
        return "$minute'$second\""
    }

    fun getSportName(sportType: Int, context: Context): String {
        return when (sportType) {
            0 -> context.getString(R.string.sport_all)
            1 -> context.getString(R.string.sport_run)//运动类型跑步
            2 -> context.getString(R.string.sport_walk)//运动类型健走
            3 -> context.getString(R.string.sport_climb)//运动类型爬山
            4 -> context.getString(R.string.sport_ride)//运动类型骑行
            else -> context.getString(R.string.sport_all)
        }
    }

    /**
     * With unit 1 the Celsius input becomes Fahrenheit rounded to one decimal: 36.6 gives 97.88,
     * Math.round(978.8) = 979, so 97.9.
     */
    fun toDisplayTemperature(temperature: Float): Float {
        val celsius = if (AppPreferences.getTemperatureUnit2() == 1) {
            val ret = 9 * temperature / 5 + 32
            (Math.round(ret * 10) / 10.0).toString().toFloat()
        } else {
            temperature
        }
        return celsius
    }

    fun getCurrentUser(): User? {
        val userJson = AppPreferences.getUserInfo2()
        if (userJson == null||userJson.isEmpty()) {
            return null
        }
        return ExifHelper.fromJson(User::class.java, userJson)
    }

    /**
     * Several labels share one icon code from 0 to 17; any label not listed falls back to 0.
     */
    fun getWeatherIconCode(weather: String):Int {
        return when (weather) {
            "晴" -> 0
            "少云" -> 0
            "晴间多云" -> 0
            "多云" -> 1
            "阴" -> 2
            "雨" -> 3
            "小雨" -> 3
            "小雨-中雨" -> 3
            "毛毛雨/细雨" -> 3
            "中雨" -> 4
            "中雨-大雨" -> 4
            "大雨" -> 5
            "大雨-暴雨" -> 5
            "暴雨" -> 6
            "大暴雨" -> 6
            "特大暴雨" -> 6
            "暴雨-大暴雨" -> 6
            "大暴雨-特大暴雨" -> 6
            "极端降雨" -> 6
            "阵雨" -> 7
            "强阵雨" -> 7
            "雷阵雨" -> 7
            "强雷阵雨" -> 7
            "雷阵雨并伴有冰雹" -> 7
            "冰雹" -> 8
            "冻雨" -> 9
            "雨夹雪" -> 10
            "阵雨夹雪" -> 10
            "雨雪天气" -> 10
            "小雪" -> 11
            "阵雪" -> 11
            "小雪-中雪" -> 11
            "中雪" -> 12
            "中雪-大雪" -> 12
            "大雪" -> 13
            "大雪-暴雪" -> 13
            "暴雪" -> 14
            "雾" -> 15
            "大雾" -> 15
            "浓雾" -> 15
            "轻雾" -> 15
            "强浓雾" -> 15
            "特强浓雾" -> 15
            "沙尘暴" -> 16
            "强沙尘暴" -> 16
            "霾" -> 17
            "中度霾" -> 17
            "重度霾" -> 17
            "严重霾" -> 17
            else -> 0
        }
    }

    /**
     * Appending 5 then 7 under one key gives "5,7", the form getIntStats parses.
     */
    fun appendIntValue(key: String, value: Int, stepsMap: HashMap<String, String>) {
        if (stepsMap.containsKey(key)) {
            stepsMap[key] = stepsMap.get(key) + "," + value
        } else {
            stepsMap[key] =
                "" + value
        }
    }

    /**
     * Same as appendIntValue with parameters reordered; Float.toString writes 2 as "2.0", which
     * getFloatStats reads back.
     */
    fun appendFloatValue(stepsMap: HashMap<String, String>, key: String, value: Float) {
        if (stepsMap.containsKey(key)) {
            stepsMap[key] = stepsMap.get(key) + "," + value
        } else {
            stepsMap[key] =
                "" + value
        }
    }

    /**
     * Picks one of four fixed labels in order: installed flag, then a local file at getFilePath,
     * then price state. With no file, charge 2 without is_buy 1 gets its own label; every other
     * case shares one.
     */
    fun updateDialStatus(dialBean: DialBean) {
        if (dialBean.is_install == 1) {
            dialBean.dial_type =
                "已安装"
        } else {
            val filePath: String = dialBean.getFilePath()
            var isExists = false
            // An exception while checking the file leaves the dial treated as absent.
            try {
                val dialFile = File(filePath)
                isExists = dialFile.exists()
            } catch (ignore: Exception) {
            }
            if (isExists) {
                dialBean.dial_type =
                    "安装"
            } else {
                if (dialBean.charge == 2) {
                    if (dialBean.is_buy == 1) {
                        dialBean.dial_type =
                            "下载"
                    } else {
                        dialBean.dial_type =
                            "支付"
                    }
                } else {
                    dialBean.dial_type =
                        "下载"
                }
            }
        }
    }

    /**
     * Input is seconds, scaled to milliseconds and formatted in the default time zone; characters
     * 11 to 15 of the result are "HH:mm", so 08:30:15 local gives 8*60+30 = 510.
     */
    fun toMinutesOfDay(timeStamp: Long): Int {
        val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
        val timeStr = sdf.format(Date(timeStamp * 1000)).substring(11, 16)
        val split = timeStr.split(":")
        return split[0].toInt() * 60 + split[1].toInt()
    }

    /** Minutes of the day as "HH:mm", the reverse of toMinutesOfDay: 510 gives "08:30". */
    fun minutesToTime(minutes: Int): String =
        String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60)

}
