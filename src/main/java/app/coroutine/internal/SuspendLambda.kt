/*
 * Suspending lambda that keeps its arity and is also a continuation.
 */
package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Runtime representation of suspending lambdas.
 */
internal abstract class SuspendLambda(
	override val arity: Int,
	completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
	constructor(arity: Int) : this(arity, null)
	
	/**
	 * With no completion it is rendered as a lambda through Reflection; otherwise the superclass
	 * text is used.
	 */
	override fun toString(): String =
		if (completion == null)
			Reflection.renderLambdaToString(this)
		else super.toString()
}
