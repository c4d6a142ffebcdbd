package df

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class a_2 : cf.a_2() {

    /**
     * Each calling thread gets its own generator, so no lock is shared between threads.
     */
    override fun k(): Random {
        val random = ThreadLocalRandom.current()
        return random
    }
}
