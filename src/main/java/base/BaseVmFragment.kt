/*
 * Takes a view model type and passes the layout id to BaseFragment.
 */
package base

import androidx.lifecycle.ViewModel

abstract class BaseVmFragment<VM: ViewModel?> (layoutId:Int) : BaseFragment(layoutId)
