package app.policy

import java.util.function.Consumer

/**
 * Adapts InsuranceSectionSetter to Consumer, passing the value through unchanged.
 */
class FunctionConsumerTwo(private val function: InsuranceSectionSetter) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
