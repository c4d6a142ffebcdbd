/*
 * Builds a view binding from its host on first read and caches it until the host's lifecycle owner
 * is destroyed. On a live lifecycle, getValue registers the observer. The observer's onDestroy
 * unregisters itself and schedules the cache to be cleared, so a later read builds a fresh
 * binding. Subclasses pick the governing lifecycle owner.
 */
package com.velraro.watch.utils.viewbindingdelegate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

/**
 * The class for ViewBinding's creation and lifecycle work.
 */
internal abstract class ViewBindingProperty<R : Any, T : androidx.viewbinding.ViewBinding>(
    private val initializer: (R) -> T
) {

    private var binding: T? = null

    var owner: R? = null

    private companion object {
        /**
         * All instances share this one handler. Clearing is posted to it so that code still
         * running in the current main-thread message reads the cached binding instead of building
         * a new one.
         */
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        if (binding != null) {
            return binding!!
        }
        owner = thisRef
        val lifecycle = getLifecycleOwner(thisRef).lifecycle


        when {
            lifecycle.currentState == Lifecycle.State.DESTROYED -> {
                // The lifecycle is already destroyed: clear the binding on the next main-loop cycle.
                mainHandler.post {
                    binding = null
                }
            }
            else -> {
                //Если жизненный цикл жив, добавляем reponseless Observer и слушаем событие DESTROY
                lifecycle.addObserver(observer)
            }
        }
        return initializer(thisRef).also { binding = it }
    }

    abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner


    inner class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            // Returns early when owner is null, for example on a second onDestroy after the first
            // has already reset it.
            val host = this@ViewBindingProperty.owner ?: return
            this@ViewBindingProperty.owner = null
            val lifecycle = getLifecycleOwner(host).lifecycle
            lifecycle.removeObserver(observer)
            mainHandler.post {
                binding = null
            }
        }

    }
    private val observer=  ClearOnDestroyLifecycleObserver()




}
