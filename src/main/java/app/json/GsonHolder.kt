/*
 * Builds Gson instances lazily, with custom deserializers for string-keyed maps and for Int. gson
 * also writes null fields. gson2 is a private Lazy that differs by its map token and by omitting
 * serializeNulls.
 */
package app.json

import com.google.gson.GsonBuilder

// Gson с десериализаторами для Map<String, Any?> и Int.
internal object GsonHolder {
    val gson by lazy {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(StringObjectMapToken().type, JsonMapDeserializer())
        gsonBuilder.registerTypeAdapter(Int::class.java, IntegerJsonDeserializer())
        // Characters such as < and & are written literally rather than escaped.
        gsonBuilder.disableHtmlEscaping()
        gsonBuilder.serializeNulls()
        gsonBuilder.create()
    }

    private val gson2 = lazy {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(StringObjectMapTokenAlt().type, JsonMapDeserializer())
        gsonBuilder.registerTypeAdapter(Int::class.java, IntegerJsonDeserializer())
        gsonBuilder.disableHtmlEscaping()
        gsonBuilder.create()
    }
}
