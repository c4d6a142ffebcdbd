/*
 * Builds a centered, non-cancelable confirm dialog whose texts come from abstract getters and
 * whose buttons report back through onOk and onCancel. onCreate reads getTitle, getMessage,
 * getCancelText and getGravity once, so their values are fixed when the dialog is first created.
 * Both buttons dismiss the dialog before the matching callback runs.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.velraro.app.hwearpro.R

abstract class CommonDialog(private val activity: Activity) : Dialog(activity),
    View.OnClickListener {
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvOk: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        setCancelable(false)
        val window = window
        window?.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        // Width is 80% of the display width, so a 720 px display gives 576.
        // onWindowAttributesChanged applies it.
        lp.width = (activity.windowManager.defaultDisplay.width.toFloat() * 0.8f).toInt()
        onWindowAttributesChanged(lp)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.tvTitle = findViewById(R.id.tv_title)
        this.tvMessage = findViewById(R.id.tv_message)
        this.tvCancel = findViewById(R.id.tv_cancel)
        this.tvOk = findViewById(R.id.tv_ok)
        tvTitle.text = getTitle()
        tvMessage.text = getMessage()
        tvCancel.text = getCancelText()
        // The gravity from getGravity aligns only the message text, not the title or the buttons.
        tvMessage.gravity = getGravity()
        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)
    }

    /**
     * A click on any view other than the two buttons does nothing.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.tv_cancel -> {
                    dismiss()
                    onCancel()
                }
                R.id.tv_ok->{
                    dismiss()
                    onOk()
                }
            }
        }
    }

    abstract fun getTitle():String

    abstract fun getMessage():String

    abstract fun getCancelText():String

    abstract fun getGravity():Int

    abstract fun onOk()

    abstract fun onCancel()
}
