/*
 * Holds the contacts LiveData that fetchContactList fills for the contact settings screen.
 */
package clicks

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velraro.watch.model.db.config.ContactData
import base.BaseViewModel
import network.remote.AccountRepository

class ContactSettingViewModel : BaseViewModel {
    var contacts: MutableLiveData<List<ContactData>> = MutableLiveData()
    /**
     * The repository is created on first access and reused after that.
     */
    val accountRepository: AccountRepository by lazy { AccountRepository() }

    constructor(application: Application) : super(application)
}
