package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Posts a request's status (1 started, 2 finished, 3 failed, or a screen's own codes) to the
 * LiveData its observers watch. Safe to call from any thread.
 */
object LiveDataStatus {
    @JvmStatic
    fun postStatus(status: Int, liveData: MutableLiveData<Int>) {
        liveData.postValue(status)
    }
}
