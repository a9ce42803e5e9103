/*
 * Adapts a Kotlin function into a Consumer of PolicyList lists, handing each accepted list
 * straight to it.
 */
package app.policy

import app.policy.PolicyListViewModel.PolicyList
import java.util.function.Consumer

class FunctionConsumerTwo(private val function: (List<PolicyList>) -> Unit) : Consumer<List<PolicyList>> {
    override fun accept(t: List<PolicyList>) {
        function(t)
    }
}
