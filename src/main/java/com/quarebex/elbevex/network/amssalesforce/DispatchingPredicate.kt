package com.quarebex.elbevex.network.amssalesforce

import java.util.function.Predicate

// Selector 0 applies the record-count payload filter; any other value calls the lambda directly.
class DispatchingPredicate(val hash: Int, val lambda: (Any?) -> Boolean) :
    Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        // The selector is fixed at construction, so each instance always takes the same branch.
        return when (hash) {
            0 -> RecordCountTO.PayloadTO.testPredicate(lambda, t)
            else -> lambda(t)
        }
    }
}
