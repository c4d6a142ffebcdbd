/*
 * Sends the installed app's version name, code 1 and the saved token (or an empty string) to
 * uploadAppInfo on IO. The response is then assigned to uploadResultLiveData.
 */
package app.viewmodel

import android.content.pm.PackageInfo
import app.device2.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.uploadAppInfo

suspend fun MainViewModel.UploadAppVersionContinuation() {
    val packageInfo: PackageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
    val token = AppPreferences.token2 ?: ""
    uploadResultLiveData.value = withContext(Dispatchers.IO) {
        uploadAppInfo(token, packageInfo.versionName, 1)
    }
}
