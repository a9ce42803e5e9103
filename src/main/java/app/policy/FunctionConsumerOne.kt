/*
 * Adapts a Kotlin function into a java.util.function.Consumer of PolicySummaryItem lists, passing
 * each accepted list on unchanged.
 */
package app.policy

import app.policy.PolicyListViewModel.PolicySummaryItem
import java.util.function.Consumer

class FunctionConsumerOne(private val function: (List<PolicySummaryItem>) -> Unit) : Consumer<List<PolicySummaryItem>> {
    override fun accept(t: List<PolicySummaryItem>) {
        function(t)
    }
}
