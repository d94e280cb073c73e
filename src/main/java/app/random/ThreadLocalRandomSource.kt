/*
 * Supplies random values from the calling thread's ThreadLocalRandom; nextLongInRange includes
 * from and excludes until.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : `in`.AbstractPlatformRandom() {
    override fun nextLongInRange(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
    override fun javaRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
