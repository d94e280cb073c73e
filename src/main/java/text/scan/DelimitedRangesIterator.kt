/*
 * Splits the input into the ranges lying between successive matches of the sequence's
 * getNextMatch, computing one range ahead on demand. hasNext and next share the search flag, and
 * next resets it so the following call searches again.
 */
package text.scan

class DelimitedRangesIterator(
    val sequence: DelimitedRangesSequence,
) : Iterator<IntRange> {
    // -1 -- not calculated yet
    // 0  -- no more elements
    // 1  -- next element ready
    var search = -1

    var startIndex = 0.coerceIn(0..sequence.input.length)

    // index to search from next, -1 once the input is exhausted
    var nextMatch = startIndex

    var nextItem: IntRange? = null

    var counter = 0

    fun calcNext() {
        if (nextMatch < 0) {
            search = 0
            nextItem = null
            return
        }
        // With limit 2, the second call finds counter at 2 and returns the rest of the input as
        // the final range, so at most limit ranges appear; counter only advances when limit is
        // positive.
        if (sequence.limit > 0 && ++counter >= sequence.limit || nextMatch > sequence.input.length) {
            nextItem = startIndex..sequence.input.lastIndex
            nextMatch = -1
        } else {
            val match = sequence.getNextMatch.invoke(sequence.input, nextMatch)
            if (match == null) {
                nextItem = startIndex..sequence.input.lastIndex
                nextMatch = -1
            } else {
                val index = match.first
                val length = match.second
                // For "a,b" with a match (1, 1), this yields 0..0 here and then the final range
                // 2..2.
                nextItem = startIndex until index
                startIndex = index + length
                // An empty match would be found again at the same index, so the search steps one
                // past it.
                nextMatch = startIndex + if (length == 0) 1 else 0
            }
        }
        search = 1
    }

    override fun hasNext(): Boolean {
        if (search == -1) {
            calcNext()
        }
        return search == 1
    }

    override fun next(): IntRange {
        if (search == -1) {
            calcNext()
        }
        if (search == 0) throw NoSuchElementException()
        val answer = nextItem as IntRange
        nextItem = null
        search = -1
        return answer
    }
}
