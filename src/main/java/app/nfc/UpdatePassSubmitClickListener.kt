package app.nfc

import android.app.Activity
import android.view.View

/**
 * Back control of several screens (1: NucleicAcidCodeActivity, 2: OxygenDescActivity,
 * 4: UpdatePassActivity): each closes its screen. [index] only records which screen set it.
 */
class UpdatePassSubmitClickListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as Activity).finish()
    }
}
