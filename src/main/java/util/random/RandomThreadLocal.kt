package util.random

import java.util.Random

/**
 * Per-thread storage of a [Random]: each thread gets its own generator on first use.
 */
class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
