package util.random

import throwable.ThrowableSuppressor
import java.io.Serializable

/**
 * Base class of the random sources.
 *
 * @see RandomSource.DelegatingRandomSource
 */
abstract class RandomSource
{
    /**
     * @return a random int value.
     */
    abstract fun nextInt2(): Int

    /**
     * @return an integer value in the set {0, 1, 2, 3, 4, 5}.
     */
    abstract fun rollDie(): Int

    /**
     * Random source that delegates every call to [SOURCE].
     */
    class DelegatingRandomSource(i: Int) : RandomSource(), Serializable
    {
        // Instances hold no state and always forward to the shared SOURCE, so a deserialized copy
        // behaves like the original.
        override fun nextInt2(): Int
        {
            return SOURCE.nextInt2()
        }

        override fun rollDie(): Int
        {
            return SOURCE.rollDie()
        }
    }

    companion object
    {
        // DEFAULT is created before SOURCE, which is safe because SOURCE is only read when a
        // method is called.
        val DEFAULT: DelegatingRandomSource = DelegatingRandomSource(0)

        /**
         * The shared random source callers roll dice on (the same object as [DEFAULT]).
         */
        val defaultRandom: RandomSource
            get() = DEFAULT

        /**
         * Platform default random source that the delegating source uses.
         */
        val SOURCE: RandomSource = ThrowableSuppressor().createDelegate()
    }
}
