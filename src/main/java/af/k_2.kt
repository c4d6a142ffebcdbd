package af

import androidx.lifecycle.MutableLiveData

/** The compiled helper that sets an Int state on a live data (the dial list's load state). */
object k_2 {
    /** Sets value on liveData (main thread). */
    @JvmStatic
    fun d(value: Int, liveData: MutableLiveData<Int?>) {
        liveData.value = value
    }
}
