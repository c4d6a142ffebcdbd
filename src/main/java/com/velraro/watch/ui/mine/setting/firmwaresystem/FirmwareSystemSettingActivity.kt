/*
 * Offers a screen of device maintenance commands sent over the app's shared BLE connection.
 * createBinding inflates the layout and checks each required view, producing the binding that
 * initViews reads. initViews colours the status bar and posts a dispatch task carrying a
 * StatusCallback to the connection's handler. It then wires five rows so that each tap sends one
 * command: reboot, close, format, delete personal info or delete pairing info.
 */
package com.velraro.watch.ui.mine.setting.firmwaresystem

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.ble.task.BleConnection
import app.ble.task.DispatchCommandTask
import app.device2.StatusBarUtils
import base.BaseActivity
import androidx.viewbinding.ViewBinding
import callback.StatusCallback
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import databinding.FirmwareSystemSettingBinding
import views.ViewFinder as ViewLookup

class FirmwareSystemSettingActivity: BaseActivity<FirmwareSystemSettingBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField var presenter: BleConnection = App.instance().bleConnection()

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        binding.flBack.setOnClickListener { finish() }

        // Hands the callback to the connection's handler
        val bleConnection = presenter
        // The StatusCallback holds this activity. The task is posted rather than run here, so it
        // executes later on whatever thread the connection's handler serves.
        val callback = StatusCallback(this)
        bleConnection.handler.post(DispatchCommandTask(bleConnection, callback, 0))

        // Each row calls its command directly from the click, with no confirmation step and null
        // as the last argument; a second tap sends the command again.
        binding.rlSystemReboot.setOnClickListener { presenter.systemReboot(null) }

        binding.rlSystemClose.setOnClickListener { presenter.systemClose("", null) }

        binding.rlSystemFormat.setOnClickListener { presenter.systemFormat(null) }

        binding.rlDeletePersonInfo.setOnClickListener { presenter.deletePersonInfo(null) }

        binding.rlDeletePairInfo.setOnClickListener { presenter.deletePairInfo(null) }
    }

    // Binds the layout's views, failing on the first missing one
    override fun createBinding(): FirmwareSystemSettingBinding {
        // Inflated without a parent. The root is later cast to RelativeLayout, so the layout's top
        // element must be one.
        val view: View = layoutInflater.inflate(R.layout.activity_firmware_system_setting, null, false)
        // id always holds the view currently being checked, so the exception below names exactly
        // the first one that was not found.
        var id = R.id.fl_back
        val flBack = ViewLookup.findChild(R.id.fl_back, view) as FrameLayout?
        if (flBack != null) {
            id = R.id.rl_delete_pair_info
            val rlDeletePairInfo = ViewLookup.findChild(R.id.rl_delete_pair_info, view) as RelativeLayout?
            if (rlDeletePairInfo != null) {
                id = R.id.rl_delete_person_info
                val rlDeletePersonInfo = ViewLookup.findChild(R.id.rl_delete_person_info, view) as RelativeLayout?
                if (rlDeletePersonInfo != null) {
                    id = R.id.rl_system_close
                    val rlSystemClose = ViewLookup.findChild(R.id.rl_system_close, view) as RelativeLayout?
                    if (rlSystemClose != null) {
                        id = R.id.rl_system_format
                        val rlSystemFormat = ViewLookup.findChild(R.id.rl_system_format, view) as RelativeLayout?
                        if (rlSystemFormat != null) {
                            id = R.id.rl_system_reboot
                            val rlSystemReboot = ViewLookup.findChild(R.id.rl_system_reboot, view) as RelativeLayout?
                            if (rlSystemReboot != null) {
                                id = R.id.title_view
                                // title_view and tv_title are only checked for presence; the
                                // binding is built without them.
                                if ((ViewLookup.findChild(R.id.title_view, view) as RelativeLayout?) != null) {
                                    id = R.id.tv_title
                                    if ((ViewLookup.findChild(R.id.tv_title, view) as TextView?) != null) {
                                        return FirmwareSystemSettingBinding(
                                            view as RelativeLayout, flBack, rlDeletePairInfo,
                                            rlDeletePersonInfo, rlSystemClose, rlSystemFormat, rlSystemReboot
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rl_system_close is absent, the
        // message ends with its resource name and the rows after it are never looked up.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
