package cyritor

import android.widget.RadioGroup
import com.velraro.watch.ui.device.daldedor.custom.DialCustomActivity

/**
 * The colour row of the custom dial screen: a button's id is its index in colorResIds, so the
 * checked id picks the text colour; the preview is redrawn with it.
 */
class DialCheckedListener(private val activity: DialCustomActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId < 0 || checkedId >= activity.colorResIds.size) return
        activity.dialConfig.color = activity.resources.getColor(activity.colorResIds[checkedId])
        activity.drawPreview()
    }
}
