/*
 * Tells the user that a firmware update failed and opens BootFirmwareUpdateActivity when they tap
 * OK. The activity is reached by casting this dialog to MainActivityDelegate, so a subclass must
 * also be that type. The dialog is centered, 80% of the display wide, and cannot be cancelled by
 * back press or outside touch.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.viewmodel.MainActivityDelegate
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.firmwareupdate.BootFirmwareUpdateActivity

abstract class FirmwareUpdateTipDialog(val activity: Activity) : Dialog(activity), View.OnClickListener {


    private lateinit var tvMessage:TextView
    private lateinit var tvOk:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_boot_firmware_update_tip)
        setCancelable(false)
        val window = window
        window?.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        lp.width = (activity.windowManager.defaultDisplay.width.toFloat() * 0.8f).toInt()
        onWindowAttributesChanged(lp)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvMessage = findViewById(R.id.tv_message)
        tvOk = findViewById(R.id.tv_ok)

        // The message string is read through the delegate's activity, not through the
        // constructor's activity property.
        tvMessage.text = (this as MainActivityDelegate).activity.getString(R.string.firmware_update_fail_tip)
        tvMessage.gravity = Gravity.CENTER
        tvOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_ok->{
                // The dialog dismisses first and then starts the update screen from the delegate's
                // activity. OK has the only listener, so this is the dialog's close path.
                dismiss()
                val intent = Intent((this as MainActivityDelegate).activity,BootFirmwareUpdateActivity::class.java)
                (this as MainActivityDelegate).activity.startActivity(intent)
            }
        }
    }

}
