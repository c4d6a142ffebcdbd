package ui.unitsetting

import app.birthday.SingleItemPickerDialog
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.unit.UnitSettingActivity

/**
 * Single-choice picker for the distance unit, showing activity.unitLabels. On confirm, the picked
 * position is saved via setMetricEnglishUnit before refreshDistanceUnit runs, so the label order
 * decides which number each choice stores.
 */
internal class UnitSettingListAdapter(private val activity: UnitSettingActivity) :
    SingleItemPickerDialog<String>(
        activity
    ) {
    override val items: ArrayList<String>
        get() = activity.unitLabels

    override val title: String get() {
        return activity.resources.getString(R.string.str_unit)
    }

    override fun onItemConfirmed(defaultIndex: Int) {
        AppPreferences.setMetricEnglishUnit(defaultIndex)
        activity.refreshDistanceUnit()
    }

}
