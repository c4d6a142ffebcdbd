/*
 * Property delegate that keeps a boolean in AppPreferences.preferences under the property's own
 * name, returning defaultValue until one is written; setValue saves with apply, which writes
 * asynchronously.
 */
package app.device2

import kotlin.reflect.KProperty

class PrefBooleanDelegate(
    private val defaultValue: Boolean
) {
    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): Boolean =
        AppPreferences.preferences.getBoolean(property.name, defaultValue)

    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Boolean) {
        AppPreferences.preferences.edit().putBoolean(property.name, value).apply()
    }
}

/** The name AppPreferences declares its boolean entries with. */
typealias BooleanPreferenceHolder = PrefBooleanDelegate
