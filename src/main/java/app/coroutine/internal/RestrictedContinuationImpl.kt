/*
 * Base for continuations whose context is always EmptyCoroutineContext; the init check throws
 * IllegalArgumentException for any non-null completion with another context.
 */
package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) :
	BaseContinuationImpl(completion) {
	init {
		require(completion == null || completion.context === EmptyCoroutineContext) {
			"Coroutines with restricted suspension must have EmptyCoroutineContext"
		}
	}
	
	final override val context: CoroutineContext
		get() = EmptyCoroutineContext
}
