/*
 * Confirmation dialog for deleting one clock row. On OK, if the watch is connected and ready, it
 * sends that clock to the device switched off, deletes the local record, posts a clock-update
 * event and shows a toast; otherwise it only asks the user to connect. Cancel does nothing.
 */
package bravazo

import android.view.Gravity
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.ui.UiFlags
import com.velraro.watch.ui.device.clock.BravaZoActivity
import dialog.CommonDialog
import device.command.BravaZoData

class DeleteClockDialog(
    private val activity5: BravaZoActivity,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
) : CommonDialog(activity5) {
    override fun getCancelText(): String = activity5.getString(R.string.cancel)
    override fun getMessage(): String = activity5.resources.getString(R.string.dialog_delete_message)
    override fun getTitle(): String = activity5.resources.getString(R.string.tip)
    override fun getGravity(): Int = Gravity.CENTER

    override fun onOk() {
        val bleConnectionManager = activity5.bleConnectionManager
        // Both the BLE connection and the ready flag must hold; otherwise nothing is sent or
        // deleted.
        if (bleConnectionManager.connected&&UiFlags.isDeviceReady) {
            val config = adapter.data[position] as BravaZoConfig
            config.isChecked = false
            // Fields go in order: clock id, enabled flag (always 0 here), hour, minute, only-once
            // flag, then Monday to Sunday flags as 1 or 0; a time of 455 sends hour 7, minute 35.
            var setting = BravaZoData(
                config.clockId,
                if (config.isChecked) 1 else 0,
                config.time / 60,
                config.time % 60,
                if (config.isCheckedOnlyOnce) 1 else 0,
                if (config.isCheckedDay1) 1 else 0,
                if (config.isCheckedDay2) 1 else 0,
                if (config.isCheckedDay3) 1 else 0,
                if (config.isCheckedDay4) 1 else 0,
                if (config.isCheckedDay5) 1 else 0,
                if (config.isCheckedDay6) 1 else 0,
                if (config.isCheckedDay7) 1 else 0
            )

            bleConnectionManager.sendSetting(setting)
            config.delete()
            // Posted after the delete, so any listener of action_update_clock sees the row already
            // removed.
            LiveEventBus.get<String>("action_update_clock").post("clock");
            Toast.makeText(activity5, R.string.delete_success, Toast.LENGTH_SHORT)
                .show()
        } else Toast.makeText(activity5, R.string.please_connect_device_first, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onCancel() {}
}
