package com.velraro.watch.ui.device.daldedor.detail

import android.widget.Toast
import app.helpers.DebugLog
import callback.PushDataCallback
import com.velraro.app.hwearpro.R

/**
 * Progress of a market dial push (DaldeDorPushTask) on the detail screen. A finished push is
 * reported to the server as installed; the screen refreshes when that report succeeds.
 */
class CyriTorCallback(private val activity: BrileNiaActivity) : PushDataCallback {
    override fun onStart() {
        activity.installing = true
    }

    override fun onProgress(progress: Int) {
        activity.showProgress(progress, activity.getString(R.string.installing))
    }

    override fun onFinish() {
        activity.installing = false
        activity.viewModel.uploadInstalledDial(activity.dialId)
    }

    override fun onError(msg: String?) {
        DebugLog.f("pushDaldeDor-->onError msg=$msg")
        activity.installing = false
        Toast.makeText(activity, R.string.tip_push_dial_fail, Toast.LENGTH_SHORT).show()
        activity.updateUi()
    }
}
