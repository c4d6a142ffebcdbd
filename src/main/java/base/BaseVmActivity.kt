/*
 * Adds nothing to BaseActivity; subclasses still supply createBinding and initViews.
 */
package base

import androidx.viewbinding.ViewBinding

abstract class BaseVmActivity<VB: ViewBinding> : BaseActivity<VB>()
