/*
 * Delegate for AppPreferences Int entries, reading with getInt and writing asynchronously with
 * apply, keyed by the delegated property's name.
 */
package app.device2

import kotlin.reflect.KProperty

class IntPreference(private val defaultValue: Int) {
    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): Int {
        return AppPreferences.preferences.getInt(property.name, defaultValue)
    }

    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Int) {
        AppPreferences.preferences.edit().putInt(property.name, value).apply()
    }
}
