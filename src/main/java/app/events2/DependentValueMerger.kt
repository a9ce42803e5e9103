/*
 * Merges label lists for map compute, putting new labels first, then existing ones, with
 * duplicates dropped.
 */
package app.events2

import java.util.function.BiFunction

internal class DependentValueMerger(
    private val values: List<String>
) : BiFunction<String, List<String>?, List<String>> {
    override fun apply(t: String, u: List<String>?): List<String> {
        return u?.let { (values + it).distinct() } ?: values
    }
}
