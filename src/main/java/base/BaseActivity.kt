package base

import activity.ClickTarget
import android.os.Bundle
import app.coroutines.core.CoroutineScope
import coroutines.SupervisorJob
import dispatch.ContextScope
import dispatch.MainDispatchers
import kotlin.coroutines.CoroutineContext
import app.device2.ActivityStack
import utils.JsonUtils
import viewbinding.ViewBinding

abstract class BaseActivity<VB: ViewBinding> : ClickTarget(), CoroutineScope {
    /**
     * 协程Scope
     */
    private val scope: ContextScope = ContextScope(SupervisorJob() + MainDispatchers.main)

    /**
     *  ViewBinding
     */
    val binding: VB by lazy { createBinding() }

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
        ActivityStack.stack.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the ActivityStack entry made in onCreate.
        JsonUtils.unregister(this)
        ActivityStack.stack.remove(this)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
