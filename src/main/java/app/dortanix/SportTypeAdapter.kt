/*
 * A picker dialog for choosing the sport type on the activity's records screen. Confirming a
 * choice stores the picked index on the activity and writes it into each fragment's arguments. It
 * also updates the category label and posts the index on the "device_sport_type" event bus
 * channel. The index is not turned into a device type here; the loader subtracts one later.
 */
package app.dortanix

import app.birthday.SingleItemPickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.dortanix.DeviceDortaNixActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class SportTypeAdapter(private val activity: DeviceDortaNixActivity) :
    SingleItemPickerDialog<String>(activity) {

    /**
     * A new list is built on every read. Index 0 is "all", followed by thirteen device types
     * numbered 0 to 12, so the picked index can run from 0 to 13.
     */
    override val items: ArrayList<String> get() = arrayListOf<String>().apply {
        add(context.resources.getString(R.string.sport_all))
        add(context.resources.getString(R.string.device_sport_type_0))
        add(context.resources.getString(R.string.device_sport_type_1))
        add(context.resources.getString(R.string.device_sport_type_2))
        add(context.resources.getString(R.string.device_sport_type_3))
        add(context.resources.getString(R.string.device_sport_type_4))
        add(context.resources.getString(R.string.device_sport_type_5))
        add(context.resources.getString(R.string.device_sport_type_6))
        add(context.resources.getString(R.string.device_sport_type_7))
        add(context.resources.getString(R.string.device_sport_type_8))
        add(context.resources.getString(R.string.device_sport_type_9))
        add(context.resources.getString(R.string.device_sport_type_10))
        add(context.resources.getString(R.string.device_sport_type_11))
        add(context.resources.getString(R.string.device_sport_type_12))
    }

    /**
     * Read from resources on each access, so it follows the current locale.
     */
    override val title: String get() {
        return context.resources.getString(R.string.title_select_sport_type)
    }

    override fun onItemConfirmed(pick: Int) {
        activity.sportType = pick
        // A page made after this (or made again) reads its type from its arguments.
        activity.fragments.forEach { it.arguments?.putInt("key_sport_type", pick) }
        // index 0 is "all", index n maps to device sport type n - 1
        val name: String = when (pick) {
            1 -> activity.getString(R.string.device_sport_type_0)
            2 -> activity.getString(R.string.device_sport_type_1)
            3 -> activity.getString(R.string.device_sport_type_2)
            4 -> activity.getString(R.string.device_sport_type_3)
            5 -> activity.getString(R.string.device_sport_type_4)
            6 -> activity.getString(R.string.device_sport_type_5)
            7 -> activity.getString(R.string.device_sport_type_6)
            8 -> activity.getString(R.string.device_sport_type_7)
            9 -> activity.getString(R.string.device_sport_type_8)
            10 -> activity.getString(R.string.device_sport_type_9)
            11 -> activity.getString(R.string.device_sport_type_10)
            12 -> activity.getString(R.string.device_sport_type_11)
            13 -> activity.getString(R.string.device_sport_type_12)
            else -> activity.getString(R.string.sport_all)
        }
        // Two spaces are appended after the name.
        activity.binding.categoryTv.text = "${name}  "
        // The posted value is the raw picked index, with 0 for all, not the device type number.
        LiveEventBus.get<Int>("device_sport_type").post(activity.sportType)
    }

}
