/*
 * Wraps the input, limit and match function, and each iterator() call starts a fresh
 * DelimitedRangesIterator over them.
 */
package text.scan

class DelimitedRangesSequence(
    val input: CharSequence,
    val limit: Int,
    val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> {
        return DelimitedRangesIterator(this)
    }
}
