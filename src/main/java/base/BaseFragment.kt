/*
 * Base for layout-inflated fragments that set up their views and run coroutines tied to the view's
 * life. A new Job is made each time the view is created and cancelled when it is destroyed, and
 * coroutineContext pairs it with the Main dispatcher. After the view is created it calls
 * initViews, then observeLiveBus, initObserve and afterViewInit in that order.
 */
package base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes), CoroutineScope{

    lateinit var job:Job

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        job = Job()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
    }



    /**
     * 初始化
     */
    abstract fun initViews(view:View,savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view,savedInstanceState)
        afterViewCreated()
    }

    open fun afterViewCreated(){
        observeLiveBus()
        initObserve()
        afterViewInit()
    }

    /** Named forms of the after-view-created step some screens override. */
    open fun observeLiveBus() {}

    open fun initObserve() {}

    open fun afterViewInit() {}

    /** Opens another screen from this fragment. */
    fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Reading this before the first onCreateView throws, since job is still unset.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main





}
