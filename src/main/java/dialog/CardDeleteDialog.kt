/*
 * Confirms deletion of an NFC card; on OK it removes the card from the LitePal database and
 * finishes the host activity. Every access to the activity goes through a cast of this dialog to
 * CardEditHelper, so a subclass must also be that type. After the delete it reloads the signed-in
 * user's remaining cards and opens the empty card bag screen when none are left.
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
import app.device2.AppPreferences
import app.helpers.ExifHelper
import app.nfc.CardEditHelper
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.NfcCardData
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity
import org.litepal.LitePal

abstract class CardDeleteDialog(open val activity: Activity) : Dialog(activity),View.OnClickListener {

    private lateinit var tvMessage:TextView
    private lateinit var tvCancel:TextView
    private lateinit var tvOk:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_card_delete)
        setCancelable(false)
        val window = window
        window?.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        // Width is 80% of the display width, so a 1080 px display gives 864.
        // onWindowAttributesChanged applies the new width.
        lp.width = (activity.windowManager.defaultDisplay.width.toFloat() * 0.8f).toInt()
        onWindowAttributesChanged(lp)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvMessage = findViewById(R.id.tv_message)
        tvCancel= findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)

        tvMessage.text = (this as CardEditHelper).activity.getString(R.string.delete_tip)
        tvCancel.text = (this as CardEditHelper).activity.getString(R.string.cancel)
        tvMessage.gravity = Gravity.CENTER
        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Cancel only dismisses. OK dismisses first and then does the deletion.
        when(v?.id){
            R.id.tv_cancel->{
                dismiss()
            }
            R.id.tv_ok->{
                dismiss()
                val cardData = (this as CardEditHelper).activity.cardData
                // When the helper activity holds no card data, OK only dismisses.
                if (cardData!=null) {
                    LitePal.delete(NfcCardData::class.java, cardData.id.toLong())
                    val userInfo2 = AppPreferences.getUserInfo2()
                    val user = if (userInfo2 == null || userInfo2.isNullOrEmpty()){
                        null
                    }else{
                        // The user is parsed from JSON kept in preferences. When nothing is stored
                        // the user stays null, so neither the navigation nor finish() below runs,
                        // although the card is already deleted.
                        ExifHelper.fromJson(User::class.java,userInfo2)
                    }
                    if (user!=null) {
                        val list = LitePal.where("user_id == ?", user.id.toString())
                            .find(NfcCardData::class.java)
                        // An empty result for this user id means the deleted card was the last
                        // one. In that case the empty card bag screen starts before the current
                        // activity finishes.
                        if (list.size == 0) {
                            val intent = Intent(
                                (this as CardEditHelper).activity,
                                CardBagNoCardActivity::class.java
                            )
                            (this as CardEditHelper).activity.startActivity(intent)
                        }
                        (this as CardEditHelper).activity.finish()
                    }
                }

            }
        }
    }

}
