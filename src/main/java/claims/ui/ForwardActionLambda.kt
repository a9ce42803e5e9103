/*
 * Forwards each invocation straight to the wrapped zero-argument action.
 */
package claims.ui

private class ForwardActionLambda(
    private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
