package app.policy

import java.util.function.Consumer

/**
 * Adapts BankSectionSetter to Consumer, passing the value through unchanged.
 */
class FunctionConsumerOne(private val function: BankSectionSetter) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
