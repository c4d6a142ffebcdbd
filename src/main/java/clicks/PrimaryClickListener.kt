package clicks

import android.content.Intent
import android.view.View
import com.velraro.watch.ui.device.nfc.CardBagActivity
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity

/**
 * Click listener of the card bag; index 3 is the "add card" button, which opens the screen that
 * offers the two ways to add a card (read a physical card, or generate one).
 */
class PrimaryClickListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            3 -> {
                val activity = target as CardBagActivity
                activity.startActivity(Intent(activity, CardBagNoCardActivity::class.java))
            }
        }
    }
}
