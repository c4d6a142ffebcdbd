/*
 * Converts a JSON tree into plain Kotlin values. Objects become LinkedTreeMap with their key order
 * kept, arrays become ArrayList, and primitives become Boolean, String, Long or Double.
 * convertElement recurses through nested structures. deserialize returns the result only when the
 * top level is an object, and null otherwise.
 */
package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable
import java.lang.reflect.Type

class JsonMapDeserializer : JsonDeserializer<Map<String, Any?>> {
    private fun convertElement(element: JsonElement?): Serializable? {
        if (element is JsonArray) {
            val result = ArrayList<Any?>()
            for (item in element.asJsonArray) {
                result.add(convertElement(item))
            }
            return result
        }
        if (element is JsonObject) {
            val map = LinkedTreeMap<String, Any?>()
            for ((key, value) in element.asJsonObject.entrySet()) {
                map[key] = convertElement(value)
            }
            return map
        }
        if (element is JsonPrimitive) {
            val prim = element.asJsonPrimitive
            return when {
                prim.isBoolean -> {
                    prim.asBoolean
                }

                prim.isString -> {
                    prim.asString
                }

                prim.isNumber -> {
                    val number = prim.asNumber
                    // 整数值转为 Long，否则为 Double
                    if (number.toDouble() == number.toLong().toDouble()) {
                        // 5.0 equals its Long form, so it becomes 5L, while 2.5 stays a Double.
                        // Values beyond the Long range saturate in toLong and fail the check, so
                        // they remain Double.
                        number.toLong()
                    } else {
                        number.toDouble()
                    }
                }

                else -> {
                    null
                }
            }
        }
        // JsonNull is not a JsonPrimitive, so it reaches this line and yields null.
        return null
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Map<String, Any?>? {
        val serializable = convertElement(json)
        // A top-level array or primitive fails this cast and yields null.
        return serializable as? Map<String, Any?>
    }
}
