/*
 * Holds one captured group's text together with its index range.
 */
package app.regex

data class MatchGroup(
    val value: String,
    val range: IntRange
)
