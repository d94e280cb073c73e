package `in`

/**
 * A kotlin.random.Random that draws every number from the java.util.Random that [i] returns;
 * [h] gives a long in [from, until).
 */
abstract class AbstractPlatformRandom : kotlin.random.Random() {
    abstract fun i(): java.util.Random

    abstract fun h(from: Long, until: Long): Long

    override fun nextBits(bitCount: Int): Int = i().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextLong(from: Long, until: Long): Long = h(from, until)
}
