package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.p_2
import app.coroutines.core.CoroutineScope
import coroutines.Job
import dispatch.MainDispatchers
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment(@LayoutRes layoutRes: Int) : p_2(layoutRes), CoroutineScope{

    /**
     * Assigned only in G, so reading coroutineContext before G runs throws.
     */
    lateinit var job:Job

    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new Job each time G runs, so a scope cancelled in H is never reused.
        job = Job()
        return super.G(inflater, container, savedInstanceState)
    }

    override fun H() {
        super.H()
        // Cancels every coroutine launched through this fragment's coroutineContext.
        job.cancel()
    }



    /**
     * 初始化
     */
    abstract fun initViews(view:View?,savedInstanceState: Bundle?)

    override fun R(view: View, savedInstanceState: Bundle?) {
        // initViews always finishes before afterViewCreated runs.
        initViews(view,savedInstanceState)
        afterViewCreated()
    }

    open fun afterViewCreated(){

    }

    override val coroutineContext: CoroutineContext
        get() = job + MainDispatchers.main





}
