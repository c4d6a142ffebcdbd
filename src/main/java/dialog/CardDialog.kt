package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.TextView
import app.ui.clicks.CommonClickListener
import com.velraro.app.hwearpro.R

/**
 * Progress dialog of the NFC card screens. step 1: hold the card to the phone; step 2: the card has
 * been written. At step 2 the dialog closes itself after a few seconds; OK closes it at once and
 * stops that timer.
 */
class CardDialog(val activity: Activity) : Dialog(activity) {

    /** 1 = waiting for the card, 2 = done. Read when the dialog is shown. */
    var step = 1

    /** The name ClickHandler uses for step. */
    var mode: Int
        get() = step
        set(value) { step = value }

    /** Closes the dialog a few seconds after the card was written. */
    @JvmField
    val timer = AutoCloseTimer()

    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvOk: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_tip)
        setCancelable(false)
        window?.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        lp.width = (activity.windowManager.defaultDisplay.width.toFloat() * 0.8f).toInt()
        onWindowAttributesChanged(lp)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvTitle = findViewById(R.id.tv_title)
        tvMessage = findViewById(R.id.tv_message)
        tvOk = findViewById(R.id.tv_ok)
        tvMessage.gravity = Gravity.CENTER
        tvOk.setOnClickListener(CommonClickListener(this, -1))
    }

    override fun onStart() {
        super.onStart()
        tvTitle.text = activity.getString(R.string.door_card)
        tvMessage.text = activity.getString(if (step == 2) R.string.set_success else R.string.device_enter_blank_access_card)
        tvOk.text = activity.getString(R.string.ok)
        timer.stop()
        if (step == 2) timer.start()
    }

    override fun onStop() {
        super.onStop()
        timer.stop()
    }

    inner class AutoCloseTimer : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            if (isShowing && !activity.isFinishing) dismiss()
        }

        fun stop() = cancel()
    }
}
