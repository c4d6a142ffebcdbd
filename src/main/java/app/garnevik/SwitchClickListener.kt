package app.garnevik

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velraro.watch.ui.device.nfc.EditCardNameActivity
import databinding.EditCardNameBinding

/**
 * Click listener shared by several screens; index picks the action. 2 is the save button of the
 * card-name screen, which returns the typed name as "result" (RESULT_OK); every other index is a
 * back button that closes its activity (4 Sysario, 5 DortaNix device page, 7 order detail).
 */
class SwitchClickListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            2 -> {
                val activity = target as EditCardNameActivity
                val name = (activity.binding as EditCardNameBinding).etName.text.toString().trim()
                val intent = Intent()
                intent.putExtra("result", name)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> (target as Activity).finish()
        }
    }
}
