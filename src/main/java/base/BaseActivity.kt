package base

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import app.device2.ActivityStack
import utils.JsonUtils
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB: ViewBinding> : AppCompatActivity(), CoroutineScope {
    /**
     * 协程Scope
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     *  ViewBinding
     */
    @get:JvmName("binding")
    val binding: VB by lazy { createBinding() }

    /** The same binding, for callers that ask for it by getter. */
    fun getBinding(): VB = binding

    /** The same binding, cast to the type the caller names. */
    @JvmName("getBindingAs")
    fun <T : ViewBinding> BaseActivity<*>.getBinding(): T = binding as T

    /** The same binding, cast to the type the caller names (binding<T>() form). */
    @JvmName("bindingAs")
    fun <T : ViewBinding> BaseActivity<*>.binding(): T = binding as T

    fun requireBinding(): VB = binding

    /** The same binding under the other names screens read it by. */
    val mBinding: VB get() = binding
    val viewBinding: VB get() = binding

    abstract fun createBinding(): VB

    /**
     * 初始化
     */
    abstract fun initViews(savedInstanceState: Bundle?)

    /**
     * 初始化
     */
    open fun initData() {}

    /**
     * Order matters: content view, then initViews, then initData, then the ActivityStack entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews(savedInstanceState)
        initData()
        ActivityStack.activities.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the ActivityStack entry made in onCreate.
        JsonUtils.unregister(this)
        ActivityStack.activities.remove(this)
        scope.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
