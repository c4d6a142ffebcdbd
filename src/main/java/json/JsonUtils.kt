package json

import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Parses the JSON the app stores (user info, device config) into its bean class.
 */
object JsonUtils {

    private val gson = Gson()

    /** Null for null or empty text; malformed JSON throws JsonSyntaxException. */
    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String?): T? {
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, clazz)
    }

    /** Same as fromJson (the name HRVActivity calls it by). */
    @JvmStatic
    fun <T> json2Pojo(clazz: Class<T>, json: String?): T? = fromJson(clazz, json)

    /** A JSON array as a list of clazz items; empty for null or empty text. */
    @JvmStatic
    fun <T> fromJsonList(clazz: Class<T>, json: String?): ArrayList<T> {
        val list = ArrayList<T>()
        if (json.isNullOrEmpty()) return list
        for (element in JsonParser.parseString(json).asJsonArray) {
            list.add(gson.fromJson(element, clazz))
        }
        return list
    }

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
