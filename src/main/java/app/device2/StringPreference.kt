/*
 * String delegate keyed by property name; writing null removes the key, so the next read returns
 * defaultValue again rather than null.
 */
package app.device2

import kotlin.reflect.KProperty

class StringPreference(private val defaultValue: String) {
    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): String? {
        return AppPreferences.preferences.getString(property.name, defaultValue)
    }

    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: String?) {
        AppPreferences.preferences.edit().putString(property.name, value).apply()
    }
}
