/*
 * Holds an immutable set of 41 integer values, one for each watch feature or setting name, as a
 * plain Kotlin data class with no behaviour of its own.
 */
package com.velraro.watch.network.bean

/**
 * Every parameter is a non-null Int with no default, so each caller must supply all 41 values; the
 * generated equals, hashCode, toString and copy cover every field.
 */
data class Configs(
    val alarm_setting: Int,
    val ble_camera: Int,
    val blood_oxygen: Int,
    val blood_pressure: Int,
    val calories: Int,
    val dfu_upgrade: Int,
    val dial_push: Int,
    val do_not_disturb: Int,
    val drinking_water_reminder: Int,
    val ecg: Int,
    val find_watch: Int,
    val heart_rate: Int,
    val info_notice: Int,
    val push_contact: Int,
    val sedentary_reminder: Int,
    val sleep: Int,
    val sport: Int,
    val steps: Int,
    val weather_push: Int,
    val handup_screen: Int,
    val collection_code: Int,
    val mycard_code: Int,
    val body_temperature: Int,
    val nfc: Int,
    val nucleic_code: Int,
    val find_ring: Int,
    val ambient_temperature: Int,
    val body_temperature2: Int,
    val firmware_system_settings: Int,
    val sport2: Int,
    val blood_pressure2: Int,
    val blood_oxygen2: Int,
    val ecg2: Int,
    val heart_rate2: Int,
    val female_menstrual_period: Int,
    val hrv: Int,
    val auto_test_config: Int,
    val warning_threshold: Int,
    val pressure: Int,
    val unit_settings: Int,
    val low_battery_alert: Int
)
