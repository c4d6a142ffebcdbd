package garnevik

import android.view.View
import caltaro.HeartRateAdapter
import com.velraro.watch.ui.device.caltaro.CaltaRoActivity

/**
 * Click listener of the heart-monitor screen; index 1 (the frequency row) opens the 30/60-minute
 * picker with the stored frequency selected.
 */
class SwitchClickListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            1 -> {
                val activity = target as CaltaRoActivity
                val picker = HeartRateAdapter(activity)
                picker.show()
                val position = activity.intervals.indexOf(activity.config.frequency)
                picker.selectIndex(if (position < 0) 0 else position)
            }
        }
    }
}
