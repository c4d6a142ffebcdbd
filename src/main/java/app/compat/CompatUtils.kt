/*
 * Static helpers reached from Java through @JvmStatic and @JvmField: wrapping and rethrowing
 * results, holders that carry a view binding, a short tag for lifecycle owners, alpha-scaled color
 * layering, a two-axis layout constraint step, a tri-state byte encoding, a set-once exception
 * slot and a cached context class loader. The class loader path runs dynamiteClassLoader, then
 * loadContextClassLoader, then findDynamiteThread. All three lock the companion object and share
 * the volatile cachedClassLoader and dynamiteThread fields. The class itself implements sl0 and
 * yn0 with one empty method and one that forwards to p_2.g2.
 */
package app.compat

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.watch.base.BaseViewHolderWithBinding
import k5.p_2
import k6.iu0
import k6.ka0
import k6.sl0
import k6.tj0
import k6.yn0
import java.util.concurrent.atomic.AtomicReference

class CompatUtils : sl0, yn0 {
    /**
     * Ignores all of its arguments.
     */
    override fun h(flag: Boolean, context: Context, config: tj0) {
    }

    /**
     * The cast throws for null or for any value that is not a p_2, so g2 runs only on a p_2.
     */
    override fun a(data: Any?) {
        (data as p_2).g2()
    }

    companion object {
        /**
         * Set by the dynamiteClassLoader getter and kept once non-null; volatile so that reads
         * outside the companion's lock see the latest value.
         */
        @JvmField
        @Volatile
        var cachedClassLoader: ClassLoader? = null

        /**
         * Written by loadContextClassLoader on its first lookup and reused after that.
         */
        @JvmField
        @Volatile
        var dynamiteThread: Thread? = null

        /**
         * Turns an if_.q_2 state into failureResult of its a field; any other value, null
         * included, is returned as it is.
         */
        @JvmStatic
        fun ensureResult(state: Any?): Any? {
            return if (state is if_.q_2) failureResult(state.a) else state
        }

        @JvmStatic
        fun failureResult(exception: Throwable): oe.g_2.a_2 {
            return oe.g_2.a_2(exception)
        }

        @JvmStatic
        fun wrapResult(source: r.a_2): w.o_2 {
            return w.o_2(source)
        }

        /**
         * Throws the n field when result is an oe.g_2.a_2 and returns normally for anything else,
         * null included.
         */
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is oe.g_2.a_2) throw result.n
        }

        @JvmStatic
        fun createBindingHolder(holder: BaseViewHolder, bindingFactory: (View) -> Any?): BaseViewHolderWithBinding<androidx.viewbinding.ViewBinding> {
            // The factory receives the item view and must return an androidx.viewbinding.ViewBinding, or the cast throws.
            return BaseViewHolderWithBinding(bindingFactory.invoke(holder.itemView) as androidx.viewbinding.ViewBinding)
        }

        /**
         * Only holders built as BaseViewHolderWithBinding, as createBindingHolder builds them,
         * pass; a plain BaseViewHolder throws IllegalStateException.
         */
        @JvmStatic
        fun getViewBinding(holder: BaseViewHolder): androidx.viewbinding.ViewBinding {
            return if (holder is BaseViewHolderWithBinding<*>) {
                holder.binding as androidx.viewbinding.ViewBinding
            } else {
                throw IllegalStateException("The binding could not be found.")
            }
        }

        // Appends the simple class name (or the last part of the full name) and the identity hash.
        @JvmStatic
        fun appendShortClassTag(owner: LifecycleOwner?, builder: StringBuilder) {
            if (owner == null) {
                builder.append("null")
            } else {
                // Anonymous classes have an empty simpleName, so the full name is cut after its
                // last dot: "a.b.Outer$1" becomes "Outer$1", and a name with no dot stays whole.
                var simpleName = owner.javaClass.simpleName
                if (simpleName.length <= 0) {
                    simpleName = owner.javaClass.name
                    val lastIndexOf = simpleName.lastIndexOf('.')
                    if (lastIndexOf > 0) {
                        simpleName = simpleName.substring(lastIndexOf + 1)
                    }
                }
                builder.append(simpleName)
                builder.append('{')
                // Uses the identity hash rather than hashCode(), so two equal owners still get
                // different tags.
                builder.append(Integer.toHexString(System.identityHashCode(owner)))
            }
        }

        @JvmField
        val base64Alphabet = byteArrayOf(
            65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89,
            90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115,
            116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47,
        )

        @JvmField
        val callbackA = iu0(0)
        @JvmField
        val callbackB = ka0(1)

        @JvmField
        val instanceA = CompatUtils()
        @JvmField
        val instanceB = CompatUtils()

        @ColorInt
        @JvmStatic
        fun getCachedStyleColor(attrResId: Int, view: View): Int {
            return y7.b_2.b(view.context, attrResId, view.javaClass.canonicalName)
        }

        // Blends the overlay color, scaled by the given alpha, over the background color.
        @JvmStatic
        fun layerColor(overlayAlpha: Float, backgroundColor: Int, overlayColor: Int): Int {
            // The overlay's own alpha is scaled and rounded before layering: alpha 200 with
            // overlayAlpha 0.5 gives 100, and overlayAlpha 0 gives 0.
            return y0.d_2.b(y0.d_2.d(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)), backgroundColor)
        }

        @JvmStatic
        fun resolveMatchConstraints(container: o0.e_2, system: m0.c_2, widget: o0.d_2) {
            // Both markers start at -1, so an axis whose condition fails stays -1. Each axis runs
            // only when the container's V entry is not 2 and the widget's entry is 4.
            widget.p = -1
            widget.q = -1
            if (container.V[0] != 2 && widget.V[0] == 4) {
                // Example: K.g 20, M.g 30 and container.o() 500 give left 20, right 470 and width
                // 450; X becomes 450 unless e0 is larger.
                val left: Int = widget.K.g
                val right: Int = container.o() - widget.M.g
                val width = right - left
                var anchor = widget.K
                // Variables for both anchors are created in the system before d fixes them to left
                // and right.
                anchor.i = system.k(anchor)
                anchor = widget.M
                anchor.i = system.k(anchor)
                system.d(widget.K.i, left)
                system.d(widget.M.i, right)
                widget.p = 2
                widget.b0 = left
                val startAndEndDimensions = width.coerceAtLeast(widget.e0)
                widget.X = startAndEndDimensions
            }
            if (container.V[1] != 2 && widget.V[1] == 4) {
                val top: Int = widget.L.g
                val bottom: Int = container.i() - widget.N.g
                val height = bottom - top
                var anchor = widget.L
                anchor.i = system.k(anchor)
                anchor = widget.N
                anchor.i = system.k(anchor)
                system.d(widget.L.i, top)
                system.d(widget.N.i, bottom)
                // The baseline anchor is fixed only when d0 is positive or j0 is 8, at top plus
                // d0; for example, top 10 and d0 14 give 24.
                if (widget.d0 > 0 || widget.j0 == 8) {
                    val baseline = widget.O
                    baseline.i = system.k(baseline)
                    system.d(widget.O.i, top + widget.d0)
                }
                widget.q = 2
                widget.c0 = top
                val startAndEndDimensions2 = height.coerceAtLeast(widget.f0)
                widget.Y = startAndEndDimensions2
            }
        }

        /**
         * Encodes a tri-state value as true 1, false 0 and null -1; byteToBoolean reverses it.
         */
        @JvmStatic
        fun booleanToByte(value: Boolean?): Byte {
            return when (value) {
                true -> 1
                false -> 0
                else -> -1
            }
        }

        @JvmStatic
        fun byteToBoolean(value: Byte): Boolean? {
            // Any byte other than 0 or 1, -1 included, decodes to null.
            return when (value.toInt()) {
                0 -> false
                1 -> true
                else -> null
            }
        }

        /**
         * True only when every bit of flag is set in value: value 6 with flag 2 is true, with flag
         * 3 it is false, and flag 0 is always true.
         */
        @JvmStatic
        fun hasFlag(value: Int, flag: Int): Boolean = (value and flag) == flag

        @JvmStatic
        fun setOnceException(ref: AtomicReference<RuntimeException?>, e: RuntimeException) {
            // Stores e only while the slot is empty. A lost compareAndSet returns once another
            // exception is present, so the first exception is kept and later ones are dropped. If
            // the slot was cleared in between, the loop tries again.
            while (true) {
                if (ref.compareAndSet(null, e)) {
                    break
                }
                if (ref.get() != null) {
                    return
                }
            }
        }

        @JvmStatic
        fun <T> lazy(initializer: () -> T): oe.c_2<T> {
            return oe.k_2(initializer)
        }

        @JvmStatic
        val dynamiteClassLoader: ClassLoader?
            @Synchronized
            get() {
                // A null from loadContextClassLoader is not cached, so each later call tries
                // again.
                if (cachedClassLoader == null) {
                    cachedClassLoader = loadContextClassLoader()
                }
                return cachedClassLoader
            }

        @JvmStatic
        @Synchronized
        fun loadContextClassLoader(): ClassLoader? {
            var classLoader: ClassLoader? = null
            // The thread is looked up only while dynamiteThread is null; after that the stored
            // thread is reused with no check that it is still alive.
            if (dynamiteThread == null && findDynamiteThread().also { dynamiteThread = it } == null) {
                return null
            }
            synchronized(dynamiteThread!!) {
                try {
                    classLoader = dynamiteThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message.toString())
                }
            }
            return classLoader
        }

        // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, creating and starting it when missing.
        @JvmStatic
        @Synchronized
        fun findDynamiteThread(): Thread? {
            // Returns null without searching when the main thread reports no thread group.
            val threadGroup: ThreadGroup = Looper.getMainLooper().thread.threadGroup
                ?: return null
            var thread: Thread? = null
            // Locking Void::class.java keeps two callers of this method from searching and
            // creating threads at the same time.
            synchronized(Void::class.java) {
                try {
                    val groupCount = threadGroup.activeGroupCount()
                    val groups: Array<ThreadGroup?> = arrayOfNulls(groupCount)
                    // enumerate with a ThreadGroup array also descends into nested groups, so a
                    // "dynamiteLoader" group deeper under the main group is found too.
                    threadGroup.enumerate(groups)
                    var foundGroup: ThreadGroup? = null
                    for (index in 0 until groupCount) {
                        val group: ThreadGroup? = groups[index]
                        if ("dynamiteLoader" == group!!.name) {
                            foundGroup = group
                            break
                        }
                    }
                    // When no group matches, a new "dynamiteLoader" group is created under the
                    // main thread's group.
                    val loaderGroup = foundGroup ?: ThreadGroup(threadGroup, "dynamiteLoader")
                    val threadCount = loaderGroup.activeCount()
                    val threads = arrayOfNulls<Thread>(threadCount)
                    loaderGroup.enumerate(threads)
                    for (index in 0 until threadCount) {
                        val candidate: Thread = threads[index]!!
                        if ("GmsDynamite" == candidate.name) {
                            // A matching thread is returned at once, so no new thread is started.
                            return candidate
                        }
                    }
                    val newThread = DynamiteLoaderThread(loaderGroup)
                    thread = newThread
                    // The new thread starts with no context class loader, so
                    // loadContextClassLoader reads null from it until one is assigned.
                    newThread.contextClassLoader = null
                    newThread.start()
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message.toString())
                }
            }
            // Null when a SecurityException was thrown before a thread was created.
            return thread
        }

        @JvmField
        var sValueA: BooleanArray = BooleanArray(3)

        @JvmStatic
        fun createSynchronizedLazy(initializer: () -> Any?): oe.h_2<Any?> {
            return oe.h_2(initializer)
        }
    }
}
