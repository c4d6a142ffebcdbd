/*
 * Loads the feedback categories with the stored token, or an empty string when none is saved, and
 * publishes apiData() to categories.
 */
package ui.feedback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.device2.AppPreferences

suspend fun FeedbackTypeViewModel.fetchFeedbackCategory() {
    val token = AppPreferences.getToken().orEmpty()
    val c = with(repository) {
        getFeedbackCategory(
                token
            )
    }
    // LiveData's value may only be set on the main thread, so the coroutine running this must be
    // on it.
    categories.value = c.apiData()
}
