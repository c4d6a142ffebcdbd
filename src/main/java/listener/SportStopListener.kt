package listener

import android.app.Activity
import com.velraro.watch.view.CircleProgressButton

/**
 * The stop button's listener: CircleProgressButton reads [activity] (a StartSportActivity) when the
 * long press completes, to finish or upload the session.
 */
class SportStopListener(@JvmField val activity: Activity) : CircleProgressButton.Listener
