/*
 * Shows a centered, non-cancellable wait dialog whose text comes from the subclass's getMessage,
 * called once when the dialog is created.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.velraro.app.hwearpro.R

abstract class WaitDialog(activity: Activity) : Dialog(activity) {

    abstract fun getMessage(): String

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wait)
        // Back presses cannot dismiss it, so the caller must call dismiss itself.
        setCancelable(false)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.tv_message).text = getMessage()
    }
}
