/*
 * Shows a generic bottom-anchored dialog with one wheel of subclass-supplied items and reports the
 * confirmed position through onItemConfirmed. The wheel listener writes every selected position
 * into selectedIndex, and selectIndex presets both that field and the wheel. Pressing OK passes
 * selectedIndex on and then dismisses the dialog. title and items are read only in onCreate, so
 * they must be ready before the dialog is first shown.
 */
package app.birthday

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R

abstract class SingleItemPickerDialog<T>(activity: Activity) : Dialog(activity),
    View.OnClickListener {
    lateinit var tvTitle: TextView
    lateinit var wheelPicker: WheelPicker
    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView

    /**
     * This index into items stays at 0 until the wheel reports a selection or selectIndex is
     * called.
     */
    var selectedIndex = 0

    abstract val title: String

    abstract val items: ArrayList<T>

    abstract fun onItemConfirmed(index: Int)

    val wheelListener: WheelPicker.OnWheelChangeListener = object : WheelPicker.OnWheelChangeListener {
        override fun onWheelScrolled(offset: Int) {}
        override fun onWheelSelected(position: Int) {
            selectedIndex = position
        }

        override fun onWheelScrollStateChanged(state: Int) {}
    }

    /**
     * It uses the lateinit wheel, so it must run after onCreate. The field is set directly, so OK
     * reflects the preset without relying on a wheel callback.
     */
    fun selectIndex(index: Int) {
        selectedIndex = index
        wheelPicker.setSelectedItemPosition(index, false)
    }


    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tv_cancel -> {
                    dismiss()
                }

                R.id.tv_ok -> {
                    // Passes the position, not the item itself.
                    onItemConfirmed(selectedIndex)
                    dismiss()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_single_item)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.attributes = lp
        tvTitle = findViewById(R.id.tv_title)
        wheelPicker = findViewById(R.id.wheel_picker)
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)

        tvTitle.text = title
        wheelPicker.data = items
        wheelPicker.setOnWheelChangeListener(wheelListener)
        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)
    }
}
