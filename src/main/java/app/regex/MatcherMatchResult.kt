/*
 * Wraps a java.util.regex.Matcher that sits on one match as a MatchResult, exposing the whole
 * match range and each capture group as a MatchGroup. next() builds a fresh Matcher over the same
 * input, so each result keeps its own matcher state.
 */
package app.regex

import java.util.regex.Matcher

class MatcherMatchResult(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    override val range: IntRange get() = matcher.start() until matcher.end()

    val groups = object : AbstractCollection<MatchGroup?>() {
        override val size: Int get() = matcher.groupCount() + 1
        override fun isEmpty(): Boolean = false
        override fun contains(element: MatchGroup?): Boolean = super.contains(element)

        operator fun get(index: Int): MatchGroup? {
            val range = matcher.start(index) until matcher.end(index)
            // A group that took no part in the match reports start -1, so it becomes null.
            if (range.start < 0) return null
            return MatchGroup(matcher.group(index), range)
        }

        override fun iterator(): Iterator<MatchGroup?> = (0..size - 1).asSequence().map { this[it] }.iterator()
    }

    fun next(): MatcherMatchResult? {
        // After an empty match at 5, the search resumes at 6, so the same empty match cannot be
        // found again.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        if (nextIndex > input.length) return null

        val nextMatch = matcher.pattern().matcher(input)
        return if (nextMatch.find(nextIndex))
            MatcherMatchResult(nextMatch, input)
        else null
    }
}
