package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets a screen's view model from its owner's store (created on first request, then reused);
 * each member is that lookup under the name its callers use.
 */
object ViewModelProviderHelper {

    @JvmStatic
    fun <T : ViewModel> get(owner: ViewModelStoreOwner, modelClass: Class<T>): T =
        ViewModelProvider(owner).get(modelClass)

    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T = get(owner, modelClass)

    @JvmStatic
    fun <T : ViewModel> obtain(owner: ViewModelStoreOwner, modelClass: Class<T>): T = get(owner, modelClass)

    /** Null when the view model cannot be created. */
    @JvmStatic
    fun <T : ViewModel> getViewModelOrNull(owner: ViewModelStoreOwner, modelClass: Class<T>): T? =
        try {
            get(owner, modelClass)
        } catch (e: RuntimeException) {
            null
        }

    /** The view model shared by all fragments of the fragment's activity. */
    @JvmStatic
    fun <T : ViewModel> getActivityScopeVM(fragment: Fragment, modelClass: Class<T>): T =
        get(fragment.requireActivity(), modelClass)

    /** The activity's view model: for a fragment its activity's, for an activity its own. */
    @JvmStatic
    fun <T : ViewModel> getActivityViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T =
        get(if (owner is Fragment) owner.requireActivity() else owner, modelClass)
}
