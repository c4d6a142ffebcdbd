package util.random

import java.util.Random

/**
 * ThreadLocalRandomSource extends RandomBase, providing its
 * [Random] object through a [RandomThreadLocal] storage object.
 * @see RandomSource
 *
 * @see RandomThreadLocal
 *
 * @see Random
 *
 */
class ThreadLocalRandomSource : RandomBase() {
    /**
     * Per-thread storage of the [Random] object.
     */
    val randomStorage: RandomThreadLocal

    /**
     * @return the [Random] object held by [randomStorage] for the current thread.
     */
    override val random: Random
        get() = randomStorage.get() as Random

    /**
     * Each thread reads its Random from randomStorage. The cast in random throws if get() returns
     * anything else.
     */
    init {
        this.randomStorage = RandomThreadLocal()
    }
}
