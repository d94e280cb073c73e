/*
 * Yields the lines of a CharSequence, ending each at "\n", "\r" or "\r\n" and dropping the
 * delimiter. hasNext finds the next break, and next cuts the line and steps past it.
 */
package text.scan

class LinesIterator(val string: CharSequence) : Iterator<String> {
    // 0 -- unknown, 1 -- next line ready, 2 -- done
    var state = 0

    var index = 0
    var lastIndex = 0

    // -1 once the last line has no delimiter after it
    var delimiterSize: Int = 0

    override fun hasNext(): Boolean {
        if (state != 0) {
            return state == 1
        }

        if (delimiterSize < 0) {
            state = 2
            return false
        }

        var limit = string.length
        var sepSize = -1

        var i = index
        val iz = string.length
        while (i < iz) {
            val c = string[i]
            if (c == '\n' || c == '\r') {
                sepSize = 1
                // A "\r" followed by "\n" counts as one two-character break.
                if (c == '\r' && i + 1 < string.length && string[i + 1] == '\n') {
                    sepSize = 2
                }
                limit = i
                break
            }
            i++
        }

        state = 1
        delimiterSize = sepSize
        lastIndex = limit

        return true
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        state = 0

        val end = lastIndex
        val start = index
        // A trailing break still yields one empty last line, so "a\n" gives "a" and "". Once a
        // line ends without a break, delimiterSize is -1 and iteration stops.
        index = delimiterSize + end

        return string.subSequence(start, end).toString()
    }
}
