package base

import androidx.lifecycle.ViewModel
import viewbinding.ViewBinding

/**
 * Adds only the VM type parameter; everything else comes from BaseActivity.
 */
abstract class BaseVmActivity<VB: ViewBinding, VM: ViewModel> : BaseActivity<VB>()
