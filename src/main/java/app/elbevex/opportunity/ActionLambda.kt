package app.elbevex.opportunity

/**
 * Represents an action lambda.
 *
 * @property action The action to be performed.
 */
class ActionLambda(val action: () -> Unit) : () -> Unit {
    /**
     * Each call runs the wrapped action once.
     */
    override fun invoke() {
        action()
    }
}
