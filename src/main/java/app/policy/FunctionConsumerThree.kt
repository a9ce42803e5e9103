package app.policy

import java.util.function.Consumer

/**
 * Adapts InvestmentsSectionSetter to Consumer, passing the value through unchanged.
 */
class FunctionConsumerThree(
    private val function: InvestmentsSectionSetter
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
