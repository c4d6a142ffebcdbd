package ui.listeners

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig

/**
 * Drink-water reminder screen: holds the current user's reminder config (table
 * DrinkWaterReminderConfig), loaded by ReminderSaveAction.
 */
class DrinkWaterReminderViewModel(application: Application) : BaseViewModel(application) {
    var configLiveData: MutableLiveData<DrinkWaterReminderConfig> = MutableLiveData()
}
