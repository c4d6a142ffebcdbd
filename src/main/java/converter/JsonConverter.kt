package converter

import com.google.gson.Gson

/**
 * Writes beans to the JSON the app stores and reads them back.
 */
class JsonConverter {

    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** Null for null or empty text; malformed JSON throws JsonSyntaxException. */
    fun <T> fromJson(clazz: Class<T>, json: String?): T? {
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, clazz)
    }
}
