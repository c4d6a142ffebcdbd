/*
 * Second token for Map<String, Any?>, used when building gson2.
 */
package app.json

import com.google.gson.reflect.TypeToken

class StringObjectMapTokenAlt : TypeToken<Map<String, Any?>>() {
}
