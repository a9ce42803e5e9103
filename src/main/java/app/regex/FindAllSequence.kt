/*
 * Splits the input into the ranges that lie between successive matches, like a lazy split. The
 * nextMatch function does the searching and returns a match's start index and length. The iterator
 * works one range ahead: calcNext stores that range in nextItem and sets nextState, so hasNext and
 * next may be called in any order. A searchIndex of -1 marks that the trailing range has already
 * been produced, and the following call reports that the sequence is finished.
 */
package app.regex

class FindAllSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
        var currentStartIndex = startIndex.coerceIn(0, input.length)
        var searchIndex = currentStartIndex
        var nextItem: IntRange? = null
        var counter = 0

        fun calcNext() {
            if (searchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With limit 3, the third call yields the rest of the input, so at most limit
                // ranges come out; a limit of zero or less means there is no cap.
                if (limit > 0 && ++counter >= limit || searchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    searchIndex = -1
                } else {
                    val match = nextMatch(input, searchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        searchIndex = -1
                    } else {
                        val (index, length) = match
                        // For a match at index 4 of length 2, starting from 0, this yields 0..3
                        // and the next piece starts at 6.
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // Step past an empty match so the search advances
                        searchIndex = currentStartIndex + if (length == 0) 1 else 0
                    }
                }

                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Drop the reference to the yielded range
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
