/*
 * Long counterpart of IntPreference: getLong returns defaultValue until putLong, saved through
 * apply, stores a value under the property's name.
 */
package app.device2

import kotlin.reflect.KProperty

class LongDefault(val defaultValue: Long) {
    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): Long {
        return AppPreferences.preferences.getLong(property.name, defaultValue)
    }

    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Long) {
        AppPreferences.preferences.edit().putLong(property.name, value).apply()
    }
}
