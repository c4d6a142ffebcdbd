package com.velraro.watch.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

object UiFlags {

    @JvmField
    var flagOne: Boolean = false

    @JvmField
    var flagTwo: Boolean = false

    @JvmField
    var flagThree: Boolean = false

    /**
     * flagOne under the names other screens read it by: the watch is connected and its services
     * are discovered (BleConnectionCallback sets it), so commands may be sent.
     */
    @JvmStatic
    var deviceReady: Boolean
        get() = flagOne
        set(value) { flagOne = value }

    @JvmStatic
    @set:JvmName("setIsDeviceReady")
    var isDeviceReady: Boolean
        get() = flagOne
        set(value) { flagOne = value }

    @JvmStatic
    var serviceDiscovered: Boolean
        get() = flagOne
        set(value) { flagOne = value }

    /** The home tab's step card and tiles open nothing while the watch is away, unless this is turned off. */
    @JvmStatic
    var checkConnection: Boolean = true

    @JvmStatic
    var requireDeviceConnection: Boolean = true

    @JvmStatic
    val deviceBound: Boolean
        get() = flagOne

    /** SMS and app notifications are forwarded only to a ready watch. */
    @JvmStatic
    val pushEnabled: Boolean
        get() = flagOne

    @JvmStatic
    val notifyPushEnabled: Boolean
        get() = flagOne

    @JvmStatic
    val switchBootEnabled: Boolean
        get() = flagOne

    /** flagThree: the watch's firmware log switch, mirrored by DeviceNoticeHandler. */
    @JvmStatic
    var firmwareLogEnabled: Boolean
        get() = flagThree
        set(value) { flagThree = value }

    /** True while BleTakePicActivity is open. */
    @JvmField
    var takePicPageOpen: Boolean = false

    // Observer that forwards each change to a function; two wrappers are equal when they wrap the same function
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {

        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // Matches any Observer that is also a FunctionAdapter wrapping an equal function, so
            // separate wrappers of one function compare equal.
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        /**
         * Hashes the wrapped function so equal wrappers hash alike.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }
}
