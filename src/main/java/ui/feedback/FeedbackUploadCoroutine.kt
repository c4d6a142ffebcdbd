package ui.feedback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.device2.AppPreferences
import app.image.ImageItem
import network.remote.UploadFeedbackRequest

suspend fun FeedbackViewModel.uploadFeedback(
        withCrashLog: Boolean,
        feedbackType: Int,
        feedbackContent: String,
        feedbackContacts: String,
        files: List<ImageItem>
) {
    val t = AppPreferences.getToken().orEmpty()
    // getPackageInfo runs on the caller's thread, before the switch to IO.
    val v = getAppContext().packageManager.getPackageInfo(getAppContext().packageName, 0).versionName
    // A missing token or device version is sent as an empty string rather than stopping the
    // upload.
    val deviceType = AppPreferences.getDeviceVersion().orEmpty()
    val b = with(repository) {
        withContext(
                Dispatchers.IO,
                UploadFeedbackRequest(
                        feedbackType,
                        1,
                        t,
                        feedbackContent,
                        feedbackContacts,
                        v,
                        deviceType,
                        files = files,
                        withCrashLog = withCrashLog
                )
        )
    }
    // Setting value requires the main thread, so call this from a main-thread coroutine;
    // withContext returns to that dispatcher.
    submitResult.value = b
}
