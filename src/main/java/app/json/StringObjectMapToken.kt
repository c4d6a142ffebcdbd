/*
 * Captures Map<String, Any?> as a runtime Type for adapter registration.
 */
package app.json

import com.google.gson.reflect.TypeToken

class StringObjectMapToken : TypeToken<Map<String, Any?>>() {
}
