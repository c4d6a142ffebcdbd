/*
 * Each run, while the activity is recording, adds one second to the path record's lastUpdated time
 * and asks the activity's handler to refresh the timer.
 */
package com.velraro.watch.ui.sport.map

import java.util.TimerTask

class SportTimerTask(private val activity: StartSportActivity) : TimerTask() {

    override fun run() {
        if (activity.isRecording) {
            activity.pathRecordModel.lastUpdated.time =
                (activity.pathRecordModel.lastUpdated.time + 1000)
            activity.timerHandler.sendEmptyMessage(activity.msgUpdateTimer)
        }
    }

}
