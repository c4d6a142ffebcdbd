/*
 * Turns JSON numbers into Int and returns null for anything else, including numeric strings.
 */
package app.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class IntegerJsonDeserializer : JsonDeserializer<Int> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Int? {
        if (json is JsonPrimitive) {
            val prim = json.asJsonPrimitive
            if (prim.isNumber) {
                // Number.toInt truncates any fraction, so 3.9 becomes 3.
                return prim.asNumber.toInt()
            }
        }
        return null
    }
}
