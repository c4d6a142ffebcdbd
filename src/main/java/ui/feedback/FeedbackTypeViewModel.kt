/*
 * Holds the repository and the categories LiveData that fetchFeedbackCategory fills. The
 * repository is built lazily on first use, and categories starts with no value.
 */
package ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velraro.watch.network.bean.FeedbackCategoryResp
import base.BaseViewModel
import network.remote.AccountRepository

class FeedbackTypeViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy { AccountRepository() }
    var categories = MutableLiveData<List<FeedbackCategoryResp>?>()
}
