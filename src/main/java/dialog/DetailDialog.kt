/*
 * Shows a centered, non-cancelable info dialog whose OK button creates a default door card for the
 * signed-in user and opens the card bag. Strings and the activity are reached by casting this
 * dialog to GenerateCardDialog, so a subclass must be that type. On OK the dialog dismisses, loads
 * the user from stored JSON, saves a new NfcCardData row, starts CardBagActivity and then calls
 * ActivityStack.finishCardActivities.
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
import app.device2.ActivityStack
import app.device2.AppPreferences
import app.helpers.ExifHelper
import app.nfc.GenerateCardTimer.GenerateCardDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.NfcCardData
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.device.nfc.CardBagActivity

abstract class DetailDialog(private val activity: Activity) : Dialog(activity), View.OnClickListener {

    private lateinit var tvTitle:TextView
    private lateinit var tvMessage:TextView
    private lateinit var tvOk: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_tip)
        setCancelable(false)
        val window = window
        window?.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        // Width is 80% of the display width, so a 1080 px display gives 864.
        lp.width = (activity.windowManager.defaultDisplay.width.toFloat() * 0.8f).toInt()
        onWindowAttributesChanged(lp)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.tvTitle = findViewById(R.id.tv_title)
        this.tvMessage = findViewById(R.id.tv_message)
        this.tvOk = findViewById(R.id.tv_ok)
        tvTitle.text = (this as GenerateCardDialog)?.activity?.getString(R.string.detail)
        tvMessage.text = (this as GenerateCardDialog)?.activity?.getString(R.string.device_tip_1026)
        tvOk.text = (this as GenerateCardDialog)?.activity?.getString(R.string.device_tip_1027)
        tvMessage.gravity = Gravity.CENTER
        // Only the OK button gets a listener, so onClick handles that id alone.
        tvOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.tv_ok -> {
                    dismiss()
                    val userInfo2 = AppPreferences.getUserInfo2()
                    val user = if (userInfo2 == null || userInfo2.isNullOrEmpty()) {
                        null
                    } else {
                        ExifHelper.fromJson(User::class.java, userInfo2)
                    }
                    // With no stored user nothing is saved and nothing is navigated, but the
                    // dialog has already been dismissed.
                    if (user != null) {
                        val cardData = NfcCardData()
                        cardData.user_id = user.id
                        cardData?.card_name =
                            (this as GenerateCardDialog).activity.getString(R.string.door_card)
                        // The new card gets the door card name, background id 1 and an empty UID
                        // field, and user_id ties it to the user.
                        cardData.bg_id = 1
                        cardData?.nfc_card_uid = ""
                        cardData.save()
                        // CardBagActivity is started before ActivityStack.finishCardActivities is
                        // called.
                        val intent = Intent((this as GenerateCardDialog)?.activity,CardBagActivity::class.java)
                        (this as GenerateCardDialog)?.activity?.startActivity(intent)
                        ActivityStack.finishCardActivities()
                    }
                }
            }
        }
    }
}
