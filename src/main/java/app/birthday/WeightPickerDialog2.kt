/*
 * Bottom-anchored, full-width dialog where the user picks a body weight in pounds on two wheels,
 * then converts it to kilograms. One wheel holds whole pounds from 20 to 500 and the other holds
 * tenths from 0 to 9. onCreate builds both item lists and starts the wheels at 143 and 3. The OK
 * handler reads leftIndex and rightIndex against those lists, and those indices are moved only
 * through the wheel listeners that receive this dialog. The hosting activity must be a
 * UserInfoActivity, because both the title lookup and the save cast to it.
 */
package app.birthday

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.mine.userinfo.UserInfoActivity
import app.device2.AppPreferences
import java.util.Locale

abstract class WeightPickerDialog2(private val activity: Activity) : Dialog(activity), View.OnClickListener {
    lateinit var tvTitle: TextView

    lateinit var leftPicker: WheelPicker
    lateinit var rightPicker: WheelPicker
    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView

    val leftItems = mutableListOf<Int>()
    /**
     * This is a position in leftItems, not a pound value. onClick indexes the list with it, so it
     * must stay within 0..480 for the 481 items.
     */
    var leftIndex = 0
    val rightItems = mutableListOf<Int>()
    var rightIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_weight_en)
        // 设置宽度为屏宽、靠近屏幕底部。
        setCanceledOnTouchOutside(true)
        val wlp: WindowManager.LayoutParams = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = wlp
        tvTitle = findViewById(R.id.tv_title)
        leftPicker = findViewById(R.id.left)
        rightPicker = findViewById(R.id.right)
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)

        tvTitle.text = (activity as UserInfoActivity).resources.getString(R.string.select_weight_en)

        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)

        for (i in 20..500 step 1) leftItems.add(i) // 20~500

        for (i in 0..9) rightItems.add(i)

        leftPicker.data = leftItems
        leftPicker.visibleItemCount = 5
        leftPicker.setOnWheelChangeListener(ValueLeftListener(this))
        // The result is index 123, because the list starts at 20 (143 - 20).
        leftIndex = leftItems.indexOf(143)
        leftPicker.setSelectedItemPosition(leftIndex, false) // 设置初始位置

        rightPicker.data = rightItems
        rightPicker.visibleItemCount = 5
        rightPicker.setOnWheelChangeListener(ValueRightListener(this))
        rightIndex = rightItems.indexOf(3)
        rightPicker.setSelectedItemPosition(rightIndex, false) // 设置初始位置
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                this.dismiss()
            }

            R.id.tv_ok -> {
                val d1 = leftItems[leftIndex]
                val d2 = rightItems[rightIndex]
                // The tenths come from the right wheel, so the initial 143 and 3 give 143.3 lb.
                val sensor_val = d1 + 0.1 * d2
                // 磅转换为千克
                val sensor_val2 = sensor_val * 0.4535924
                // 143.3 lb times 0.4535924 is about 64.9998, which is sent as "65.0". Locale.US
                // keeps a dot as the decimal separator under any device locale.
                val kilogramStr = String.format(Locale.US, "%.1f", sensor_val2)
                val mActivity = activity as UserInfoActivity
                mActivity.viewModel.updateUserInfo(AppPreferences.token ?: "", "weight", kilogramStr)
                this.dismiss()
            }
        }
    }
}
