/*
 * Shows a bottom-anchored dialog with a whole-number wheel and a tenths wheel, and sends their
 * combined weight to the user info screen's view model. onCreate fills the wheels, sets their
 * start positions and attaches WeightLeftListener and WeightRightListener, which copy each
 * selected position into leftIndex and rightIndex. onClick turns those indexes into a value when
 * OK is pressed. The host activity must be a UserInfoActivity, because both the title lookup and
 * the save cast to it.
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
import com.velraro.watch.ui.mine.userinfo.UserInfoActivity
import app.device2.AppPreferences

abstract class WeightPickerDialog(private val activity: Activity) : Dialog(activity), View.OnClickListener {
    /**
     * In onCreate, leftItems is filled with 10 to 150 (141 entries) and rightItems with 0 to 9.
     */
    val leftItems: ArrayList<Int> = ArrayList()
    val rightItems: ArrayList<Int> = ArrayList()
    lateinit var tvTitle: TextView
    lateinit var leftPicker: WheelPicker
    lateinit var rightPicker: WheelPicker
    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView

    /**
     * These are positions, not values; only leftIndex gets a non-zero default, so the tenths wheel
     * starts at 0.
     */
    var leftIndex = 0

    var rightIndex = 0
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }

            R.id.tv_ok -> {
                val left = leftItems[leftIndex]
                val right: Int = rightItems[rightIndex]
                // Right adds tenths to the whole number: left 65 and right 5 give 65.5, sent as
                // "65.5".
                val choosedWeight = (left as Number).toDouble() + right.toDouble() * 0.1

                // The value is saved through the owning user info screen
                val owner = activity as UserInfoActivity
                // A missing token is sent as an empty string, and the cast throws if the host is
                // not a UserInfoActivity.
                owner.viewModel.updateUserInfo(AppPreferences.token ?: "", "weight", choosedWeight.toString())

                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_weight)
        setCanceledOnTouchOutside(true)
        // Full width, content height, pinned to the bottom edge with a transparent background;
        // window!! throws if the dialog has no window.
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.attributes = lp

        tvTitle = findViewById(R.id.tv_title)
        leftPicker = findViewById(R.id.left)
        rightPicker = findViewById(R.id.right)
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)


        tvTitle.text = (activity as UserInfoActivity).resources.getString(R.string.select_weight)

        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)


        for (i in 10 until 151) {
            leftItems.add(i);
        }
        for (i in 0 until 10) {
            rightItems.add(i);
        }


        leftPicker.data = leftItems
        leftPicker.visibleItemCount = 5
        leftPicker.setOnWheelChangeListener(WeightLeftListener(this))
        // indexOf(65) on 10..150 gives 55; rightIndex keeps its initial 0, and the right wheel is
        // placed at that same position.
        leftIndex = leftItems.indexOf(65) //Default item
        leftPicker.setSelectedItemPosition(leftIndex, false)

        rightPicker.data = rightItems
        rightPicker.visibleItemCount = 5
        rightPicker.setOnWheelChangeListener(WeightRightListener(this))
        rightPicker.setSelectedItemPosition(rightIndex, false)
    }
}
