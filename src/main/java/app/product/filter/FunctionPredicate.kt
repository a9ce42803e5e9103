/*
 * Exposes a ProductMatcher as a Java Predicate and returns its equality result unchanged.
 */
package app.product.filter

import java.util.function.Predicate

class FunctionPredicate(private val function: ProductMatcher) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
