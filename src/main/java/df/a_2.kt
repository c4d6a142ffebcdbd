/*
 * Supplies the calling thread's ThreadLocalRandom on each read instead of one shared generator.
 */
package df

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class a_2 : util.random.RandomBase() {

    override val random: Random get() {
        val random = ThreadLocalRandom.current()
        return random
    }
}
