package com.velraro.watch.model

/** One blood-pressure pair (mmHg), systolic then diastolic. */
data class BloodPressureBean(val highPressure: Int, val lowPressure: Int)
