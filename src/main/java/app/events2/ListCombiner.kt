/*
 * Adapts a Kotlin two-list function into a BiFunction, passing both lists in order to the wrapped
 * lambda.
 */
package app.events2

import java.util.function.BiFunction

class ListCombiner(
    private val combiner: (List<String>, List<String>) -> List<String>
) : BiFunction<List<String>, List<String>, List<String>> {
    override fun apply(combinee: List<String>, combiner: List<String>): List<String> {
        return this.combiner(combinee, combiner)
    }
}
