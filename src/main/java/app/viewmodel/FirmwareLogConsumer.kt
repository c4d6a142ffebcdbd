/*
 * Receives firmware log lines over BLE and prints each one to Logcat under FirmwareLog's tag. When
 * FirmwareLog.enabled is set, it also appends the line with a timestamp to FirmwareLog.file.
 * ensureFirmwareLog runs before each use, so a FirmwareLog instance exists before tag() and file
 * are read.
 */
package app.viewmodel

import android.util.Log
import callback.BleCallback
import app.device2.FirmwareLog
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FirmwareLogConsumer : BleCallback<String> {
    override fun onResult(data: String) {
        app.helpers.DebugLog.f("收到固件端上报日志数据，data=$data")
        // 使用Android自带的Log日志工具来打印相关信息到Logcat上面
        ensureFirmwareLog()
        Log.i(FirmwareLog.tag(), data)
        // 存储到日志文件里
        ensureFirmwareLog()
        val firmwareLogTag: String = FirmwareLog.tag()
        if (FirmwareLog.enabled) {
            try {
                // The writer opens in append mode, so each call adds one line of the form "<time>:
                // INFO/<tag>: <data>". Any exception is only printed, and that line is dropped.
                val writer = FileWriter(FirmwareLog.file, true)
                writer.write(
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                    ).format(
                        Date()
                    ) + ": INFO/" + firmwareLogTag + ": " + data + "\n"
                )
                writer.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 懒加载FirmwareLog单例
    private fun ensureFirmwareLog() {
        // The check outside the lock skips locking once the instance exists. The second check
        // inside the lock stops two threads from both creating an instance.
        if (FirmwareLog.instance == null) {
            synchronized(FirmwareLog::class.java) {
                if (FirmwareLog.instance == null) {
                    FirmwareLog.instance = FirmwareLog()
                }
            }
        }
    }
}
