/*
 * Sends ILogger calls to Android Logcat at the matching level. The methods that take only a
 * message drop a null message. The error overload with a Throwable passes the message through as
 * it is, and subLogger keeps the interface default.
 */
package app.firmwareupdate

import android.util.Log
import com.goodix.ble.libcomx.ILogger

/**
 * IL日志 Logcat实现
 */
class LogcatLogger2 : ILogger {
	override fun d(tag: String, message: String?) {
		if (null != message) {
			Log.d(tag, message)
		}
	}
	
	override fun e(tag: String, message: String?) {
		if (null != message) {
			Log.e(tag, message)
		}
	}
	
	override fun e(tag: String, message: String?, error: Throwable) {
		Log.e(tag, message, error)
	}
	
	override fun i(tag: String, message: String?) {
		if (null != message) {
			Log.i(tag, message)
		}
	}
	
	override fun subLogger(): ILogger {
		return super.subLogger()
	}
	
	override fun v(tag: String, message: String?) {
		if (null != message) {
			Log.v(tag, message)
		}
	}
	
	override fun w(tag: String, message: String?) {
		if (null != message) {
			Log.w(tag, message)
		}
	}
}
