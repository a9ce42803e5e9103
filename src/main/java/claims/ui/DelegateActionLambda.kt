/*
 * Forwarding callback: each invocation runs the wrapped action once, nothing more.
 */
package claims.ui

private class DelegateActionLambda(
    private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
