/*
 * Lets the user choose WeChat Pay or Alipay and asks the host activity's viewModel to create an
 * order for the current dial with that payment method. Both handlers read the same inputs: the
 * dial bean's d_id and price from the activity, and the product name, device product model and
 * device source from AppPreferences. The only difference is whether weChatPayCreateOrder or
 * aliPayCreateOrder is called.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import brilenia.BrileNiaDelegate

/**
 * Instances must also be BrileNiaDelegate, since both options cast this to reach the activity
 * and its viewModel. It uses the BottomDialog style and closes on outside touch.
 */
abstract class PayTypeDialog(activity: Activity) : Dialog(activity,R.style.BottomDialog), View.OnClickListener{

   private lateinit var rlAliPay: RelativeLayout
   private lateinit var rlWxPay:RelativeLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_type_layout)
        setCanceledOnTouchOutside(true)
        rlWxPay = findViewById(R.id.rl_wx_pay)
        rlAliPay = findViewById(R.id.rl_ali_pay)
        rlWxPay.setOnClickListener(this)
        rlAliPay.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.rl_wx_pay -> {

                val dialBean = (this as BrileNiaDelegate).activity.dialBean
                if (dialBean != null) {
                    // The product name comes from getToken2(), and an empty string replaces it
                    // when it is null. The device product model gets the same fallback below.
                    val productName = AppPreferences.getToken2() ?: ""
                    val productId = dialBean.d_id
                    val deviceProductId = AppPreferences.getDeviceProductModel2() ?: ""
                    val channel = AppPreferences.getDeviceSource2()
                    val amount = (dialBean.price ).toFloat()
                    // Order creation is handed to the activity's viewModel.
                    (this as BrileNiaDelegate).activity.viewModel.weChatPayCreateOrder(
                        productName,
                        productId, deviceProductId,
                        channel,
                        amount
                    )

                }
                // cancel() runs even when dialBean is null, so the sheet closes whether or not an
                // order was requested. Any OnCancelListener is notified before the dialog is
                // dismissed.
                cancel()
            }
            R.id.rl_ali_pay -> {
                val dialBean = (this as BrileNiaDelegate).activity.dialBean
                if (dialBean != null) {
                    val productName = AppPreferences.getToken2() ?: ""
                    val productId = dialBean.d_id
                    val deviceProductId = AppPreferences.getDeviceProductModel2() ?: ""
                    val channel = AppPreferences.getDeviceSource2()
                    val amount = (dialBean.price).toFloat()
                    (this as BrileNiaDelegate).activity.viewModel.aliPayCreateOrder(
                        productName,
                        productId, deviceProductId,
                        channel,
                        amount
                    )

                }
                // As in the WeChat branch, the sheet closes on every tap of this option.
                cancel()
            }
        }
    }
}
