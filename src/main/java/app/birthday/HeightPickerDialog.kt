/*
 * Shows a bottom-anchored dialog with two wheels whose picks combine into one height value, which
 * is then sent to the user info screen's view model. onCreate fills both wheels, sets their
 * default positions and attaches the wheel listeners. Those listeners are expected to keep
 * leftIndex and rightIndex in step with the wheels, and onClick reads the two indexes when OK is
 * pressed. The host activity must be a UserInfoActivity, because both the title lookup and the
 * save cast to it.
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

abstract class HeightPickerDialog(private val activity: Activity) : Dialog(activity), View.OnClickListener {

    val leftItems: ArrayList<Int> = ArrayList()
    val rightItems: ArrayList<Int> = ArrayList()


    lateinit var tvTitle: TextView
    lateinit var leftPicker: WheelPicker
    lateinit var rightPicker: WheelPicker
    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView

    /**
     * These are positions into leftItems and rightItems, not the values themselves; onCreate gives
     * them defaults.
     */
    var leftIndex: Int = 0
    var rightIndex: Int = 0


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_ok -> { //Confirm

                val left = leftItems[leftIndex]
                val right = rightItems[rightIndex]
                // The right digit adds tenths to the left one, then the sum is scaled by 30.48 and
                // truncated: defaults 5 and 7 give 5.7 × 30.48 = 173.736, sent as "173".
                val height = (left + right.times(0.1)).times(30.48).toInt().toString()
                // The value is saved through the owning user info screen
                val owner = activity as UserInfoActivity
                // A missing token is sent as an empty string instead of skipping the update.
                owner.viewModel.updateUserInfo(AppPreferences.token ?: "", "height", height)

                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_height_en)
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


        tvTitle.text = (activity as UserInfoActivity).resources.getString(R.string.select_height_en)

        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)



        for (i in 1 until 10) {
            leftItems.add(i);
        }
        for (i in 0 until 10) {
            rightItems.add(i);
        }

        leftPicker.data = leftItems
        leftPicker.visibleItemCount = 5
        leftPicker.setOnWheelChangeListener(ProfileFirstWheelListener(this))
        // indexOf(5) on 1..9 gives 4 and indexOf(7) on 0..9 gives 7; setting the index as well as
        // the wheel keeps OK correct when the user never scrolls.
        leftIndex = leftItems.indexOf(5) //Default item
        leftPicker.setSelectedItemPosition(leftIndex, false)

        rightPicker.data = rightItems
        rightPicker.visibleItemCount = 5
        rightPicker.setOnWheelChangeListener(ProfileSecondWheelListener(this))
        rightIndex = rightItems.indexOf(7)//Default item
        rightPicker.setSelectedItemPosition(rightIndex, false)

    }
}
