/*
 * Shows a non-cancelable two-button sheet at the bottom of the screen and turns each button press
 * into a subclass callback. onCreate inflates the layout and sets this dialog as the click
 * listener on both buttons. onClick dismisses the dialog before calling onLeftClick or
 * onRightClick, so each callback runs after the dialog is closed.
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

abstract class BottomTwoButtonDialog(activity: Activity) : Dialog(activity),
    View.OnClickListener {

    private lateinit var tvCancel: TextView
    private lateinit var tvOk: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_bottom_tip)
        setCancelable(false)
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        // The transparent window background leaves the layout's own drawable as the visible shape.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.tvCancel = findViewById(R.id.btn_left)
        this.tvOk = findViewById(R.id.btn_right)
        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btn_left -> {
                    dismiss()
                    onLeftClick()
                }
                R.id.btn_right->{
                    dismiss()
                    onRightClick()
                }
            }
        }
    }

    abstract fun onLeftClick()

    abstract fun onRightClick()
}
