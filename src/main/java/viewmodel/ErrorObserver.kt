package viewmodel

import android.app.Activity
import android.widget.Toast

/** Shows a failed profile request's message as a toast on the screen that observes it. */
class ErrorObserver(private val activity: Activity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
