/*
 * Reacts to the last stage of the start-of-sport countdown. When its animation starts it shows the
 * "one" image. When it ends it swaps the countdown layout for the running panel and starts a fresh
 * timer task. It then marks the activity as recording, stores the start time and begins location
 * updates. It may also queue a start command to the watch.
 */
package sport.map.helpers

import android.animation.Animator
import android.view.View
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.ui.sport.map.StartSportActivity
import app.ble.task.SportCommandTask
import java.util.Timer
import com.velraro.watch.ui.sport.map.SportTimerTask

class CountdownEndListener(private val activity: StartSportActivity) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            activity.getBinding().ivCountdown.setImageResource(R.drawable.image_one)
        }

        override fun onAnimationEnd(animation: Animator) {
            activity.getBinding().layoutCountdown.setVisibility(View.GONE)
            activity.getBinding().panelRunning.setVisibility(View.VISIBLE)

            // 启动定时器
            activity.timer?.cancel() // 取消之前的定时器
            val timer = Timer()
            activity.timer = timer
            // The first tick comes after 500 ms, then one every 1000 ms. The old timer is
            // cancelled first, so only one SportTimerTask updates the activity.
            timer.schedule(SportTimerTask(activity), 500, 1000)

            activity.isRecording = true
            // elapsedTime gets the wall-clock start moment in milliseconds, not a duration.
            activity.elapsedTime = System.currentTimeMillis()
            activity.startLocationUpdates()

            //开始锻炼
            if (activity.sportService.isConnected) {
                val deviceConfig: DeviceConfigResp? = activity.deviceConfig
                // The command is queued only if the service is connected, a device config is
                // loaded and its sport2 flag equals 1. Otherwise nothing is sent.
                if (deviceConfig != null && deviceConfig.configs.sport2 == 1) {
                    val sportType = StartSportActivity.mapSportType(activity.sportType)
                    activity.sportService
                        .pushHandler.post(SportCommandTask(activity.sportService, sportType, 1))
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
