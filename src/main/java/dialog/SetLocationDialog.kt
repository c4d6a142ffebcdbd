/*
 * Shows a centered confirmation dialog sized to 80 percent of the display width, with OK and
 * cancel buttons. Each button's clicks go to its own listener object, built from this dialog and
 * an integer code. Setup happens once in onCreate, which subclasses cannot override.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import app.ui.clicks.SecondaryClickListener
import app.ui.clicks.TertiaryClickListener
import com.velraro.app.hwearpro.R

abstract class SetLocationDialog(val activity: Activity) : Dialog(activity) {

    lateinit var tvOk: TextView
    lateinit var tvCancel: TextView

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setlocation)
        window?.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        // Width comes from the display width; a 1080-pixel-wide display gives (1080 *
        // 0.8f).toInt() = 864 pixels.
        params.width = (activity.windowManager.defaultDisplay.width * 0.8f).toInt()
        onWindowAttributesChanged(params)
        // A transparent window background means only the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvOk = findViewById(R.id.tv_ok)
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk.setOnClickListener(SecondaryClickListener(this, 10))
        tvCancel.setOnClickListener(TertiaryClickListener(this, 11))
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
