/*
 * Holds the repository and submitResult. uploadFeedback sets submitResult once per call, and it
 * carries the BaseResp that FeedbackSubmitCallback takes.
 */
package ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velraro.watch.network.bean.BaseResp
import base.BaseViewModel
import network.remote.AccountRepository

class FeedbackViewModel(application: Application) : BaseViewModel(application) {

    val repository by lazy { AccountRepository() }

    var submitResult = MutableLiveData<BaseResp>()
}
