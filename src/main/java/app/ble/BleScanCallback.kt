/*
 * Receives results from the platform LE scanner and hands each single result to the host's main
 * handler as a ScanResultTask, so the host processes results one at a time in that handler's queue
 * order. Scan failures are sorted by error code, and only the registration failure is logged.
 */
package app.ble

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import runnable.ScanResultTask

class BleScanCallback(private val host: BleScanHelper) : ScanCallback() {

    /**
     * Batch results are not forwarded to the host; only per-result callbacks reach ScanResultTask.
     */
    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        super.onBatchScanResults(results)
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        when (errorCode) {
            SCAN_FAILED_ALREADY_STARTED -> {
                //无法启动因为已经在进行中。
            }
            SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> {
                //无法启动，因为应用程序无法注册或升级更新。
                app.helpers.DebugLog.f("扫描太频繁")
            }
            SCAN_FAILED_FEATURE_UNSUPPORTED -> {
                //不支持的功能，因此无法启动。
            }
            SCAN_FAILED_INTERNAL_ERROR -> {
                //内部错误，不能启动。
            }
        }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        super.onScanResult(callbackType, result)
        // Queued on the host's mMainHandler rather than handled inline, so results are processed
        // in arrival order on that handler's thread.
        host.mMainHandler.post(ScanResultTask(result, 6, host))
    }

    companion object {
        const val FLAGS_NONE = 0x00

    }

}
