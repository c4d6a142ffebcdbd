/*
 * Sends a feedback report with the user's token, the app version name and the stored device
 * version, then posts the server reply to submitResult. submitFeedback is the plain entry point
 * that starts this upload through the view model's launch.
 */
package ui.feedback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.device2.AppPreferences
import com.luck.picture.lib.entity.LocalMedia

suspend fun FeedbackViewModel.uploadFeedback(
        withCrashLog: Boolean,
        feedbackType: Int,
        feedbackContent: String,
        feedbackContacts: String,
        files: List<LocalMedia>
) {
    // A missing token or device version becomes an empty string rather than stopping the upload.
    val t = AppPreferences.getToken().orEmpty()
    // The version is read from the package manager for this app's own package each time a report
    // is sent.
    val v = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
    val deviceType = AppPreferences.getDeviceVersion().orEmpty()
    val b = with(repository) {
        uploadFeedback(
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
    }
    // Setting value requires the main thread, so the coroutine running this must be on it.
    submitResult.value = b
}

/**
 * Starts the feedback upload from the submit click (a Java dispatcher, which cannot call the
 * suspend function itself); the result arrives through submitResult.
 */
fun submitFeedback(
        viewModel: FeedbackViewModel,
        withCrashLog: Boolean,
        feedbackType: Int,
        contact: String,
        content: String,
        files: List<LocalMedia>
) {
    // submitFeedback takes contact before content, while uploadFeedback takes content before
    // contact. The arguments here are reordered to match, so keep them in this order.
    viewModel.launch({ viewModel.uploadFeedback(withCrashLog, feedbackType, content, contact, files) })
}
