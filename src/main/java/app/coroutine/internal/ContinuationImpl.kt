/*
 * Gives a continuation a coroutine context and caches the continuation that the context's
 * ContinuationInterceptor makes from it. intercepted() asks the interceptor once and keeps the
 * result; releaseIntercepted() hands that result back and leaves CompletedContinuation in the
 * cache.
 */
package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl : BaseContinuationImpl {
	private val _context: CoroutineContext?
	
	constructor(completion: Continuation<Any?>?, _context: CoroutineContext?) : super(completion) {
		this._context = _context
	}
	
	/**
	 * Takes the context from completion; with a null completion the context stays null, and
	 * reading context then throws.
	 */
	constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
	
	override val context: CoroutineContext
		get() = _context!!
	
	@Transient
	private var intercepted: Continuation<Any?>? = null
	
	fun intercepted(): Continuation<Any?> =
		intercepted
			?: (context[ContinuationInterceptor]?.interceptContinuation(this)
				?: this)
				.also { intercepted = it }
	
	override fun releaseIntercepted() {
		val intercepted = intercepted
		// Only a wrapper made by an interceptor is released; if intercepted() returned this
		// itself, nothing is handed back.
		if (intercepted != null && intercepted !== this) {
			context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
		}
		this.intercepted = CompletedContinuation
	}
}
