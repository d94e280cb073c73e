package `in`

/**
 * A kotlin.random.Random that draws every number from the java.util.Random that [javaRandom] returns;
 * [nextLongInRange] gives a long in [from, until).
 */
abstract class AbstractPlatformRandom : kotlin.random.Random() {
    abstract fun javaRandom(): java.util.Random

    abstract fun nextLongInRange(from: Long, until: Long): Long

    override fun nextBits(bitCount: Int): Int = javaRandom().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextLong(from: Long, until: Long): Long = nextLongInRange(from, until)
}
