/*
 * Runs a one-minute ECG measurement screen. A self-reposting Runnable on a Handler counts
 * remainingSeconds down from totalSeconds once a second, moving the circular progress and the
 * seconds label. When the count drops below zero, it restores the idle layout and asks
 * EcgViewModel to store the collected ecgValues text with the current epoch second. It then opens
 * EcgReportActivity with the same time and text and finishes. Pending ticks are cleared in
 * onDestroy, and the back key only closes the screen while remainingSeconds still equals
 * totalSeconds.
 */
package com.velraro.watch.ui.home.ecg

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseVmActivity
import base.launchRequest
import app.ble.task.BleConnection
import app.ui.clicks.SecondaryClickListener
import app.ui.clicks.TertiaryClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.databinding.ActivityEcgBinding
import com.velraro.watch.ui.home.ecg.ecgreport.EcgReportActivity
import app.ecgdata.EcgViewModel
import app.ui.listeners.DispatchClickListener
import pl.droidsonroids.gif.GifDrawable
import app.device2.StatusBarUtils
import viewmodel.ViewModelProviderHelper as ViewModelHelper

class EcgActivity : BaseVmActivity<ActivityEcgBinding>() {
    @JvmField
    var gifDrawable: GifDrawable? = null
    @JvmField
    var ecgRepository: BleConnection
    @JvmField
    val gradientColors = IntArray(3)
    val dimColors = IntArray(3)

    @JvmField
    var remainingSeconds = 60
    @JvmField
    var totalSeconds = 60
    @JvmField
    var handler = Handler()

    @JvmField
    var ecgValues = StringBuilder()

    companion object {
        const val DEFAULT_CODE = 0

    }
    @JvmField
    var timerTask = object : Runnable {
        override fun run() {
            // Counting starts at 60, so ticks see 59, 58 … 0, and only the 61st tick, at -1, ends
            // the session.
            remainingSeconds--
            if (remainingSeconds < 0) {
                binding.circleProgressEcg.setHint(resources
                    .getString(R.string.str_start_checking_ecg))

                binding.lineTime.visibility = View.GONE

                binding.tvZyZs.visibility = View.GONE

                binding.backIv.visibility = View.VISIBLE

                binding.circleProgressEcg.isEnabled = true

                // Epoch seconds; the same value goes to the database save and to KEY_TIME, so both
                // carry one timestamp.
                val time = System.currentTimeMillis() / 1000
                // 在 ViewModel 中异步保存本次心电数据
                val viewModel = ViewModelHelper.getActivityViewModel(
                    this@EcgActivity,
                    EcgViewModel::class.java
                ) as EcgViewModel
                viewModel.saveEcgToDB(ecgValues.toString(), time)

                val intent = Intent(this@EcgActivity, EcgReportActivity::class.java)
                intent.putExtra("KEY_TIME", time)
                intent.putExtra("KEY_DATA", ecgValues.toString())
                startActivity(intent)
                finish()
            } else if (totalSeconds - remainingSeconds >= 0) {
                binding.circleProgressEcg.value = (totalSeconds - remainingSeconds).toFloat()
                binding.tvTimeSec.text = "$remainingSeconds" + "s"
                handler.postDelayed(this, 1000) // 延迟后执行相同任务（每秒执行一次）
            }
        }
    }

    init {
        val app = App.instance
        ecgRepository = app.bleConnection
    }


    override fun createBinding(): ActivityEcgBinding {
        return ActivityEcgBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        binding.circleProgressEcg.gradientColors = gradientColors
        binding.circleProgressEcg.value = 0f
        binding.tvTimeSec.text = "$totalSeconds" + "s"
        binding.circleProgressEcg.maxValue = totalSeconds.toFloat()

        gradientColors[0] = this.resources.getColor(R.color.colorcirle1)
        gradientColors[1] = this.resources.getColor(R.color.colorcirle2)
        gradientColors[2] = this.resources.getColor(R.color.colorcirle2)

        dimColors[0] = this.resources.getColor(R.color.colorcirle3)
        dimColors[1] = this.resources.getColor(R.color.colorcirle3)
        dimColors[2] = this.resources.getColor(R.color.colorcirle3)

        binding.backIv.setOnClickListener(SecondaryClickListener(this, 4))
        binding.ivRight.setOnClickListener(TertiaryClickListener(this, 6))
        binding.circleProgressEcg.setOnClickListener(DispatchClickListener(this, 5))
    }


    override fun onDestroy() {
        super.onDestroy()
        // The null token clears every pending callback, so no timerTask tick runs against the
        // destroyed activity's views.
        handler.removeCallbacksAndMessages(null)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && (event?.repeatCount == 0)) {
            // Once a tick has moved the count, the back press is reported as unhandled instead of
            // closing the screen; all other keys, and repeated back events, are consumed by
            // returning true.
            if (remainingSeconds != totalSeconds) {
                return false
            } else {
                finish()
            }
        }
        return true
    }

}
