/*
 * Adapts a LiveData Observer to ReminderStateHandler, passing each value, including null, straight
 * through.
 */
package com.velraro.watch.ui.device.drinkwater

import androidx.lifecycle.Observer

import ui.listeners.ReminderStateHandler

class ReminderLiveDataObserver(private val listener: ReminderStateHandler) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        listener.invoke(obj)
    }
}
