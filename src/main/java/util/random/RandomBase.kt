package util.random

import java.util.Random

/**
 * RandomBase implements [nextInt2][RandomSource.nextInt2] and
 * [rollDie][RandomSource.rollDie] on top of the [Random] object returned by
 * [random], which subclasses must supply.
 */
abstract class RandomBase : RandomSource() {
    /**
     * @return the next int value of [random].
     */
    final override fun nextInt2(): Int {
        // random is read on every call, so a subclass may hand back a different instance each
        // time, such as one per thread.
        return this.random.nextInt()
    }

    /**
     * @return an integer value in the set {0, 1, 2, 3, 4, 5}, distributed
     * as evenly as the underlying [Random].
     */
    final override fun rollDie(): Int {
        // The bound is exclusive, giving 0 to 5 inclusive.
        return this.random.nextInt(6)
    }

    /**
     * @return the [Random] object used for obtaining numeric values.
     */
    abstract val random: Random
}
