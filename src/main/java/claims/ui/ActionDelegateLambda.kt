/*
 * Wraps a zero-argument action and runs it unchanged when invoked.
 */
package claims.ui

private class ActionDelegateLambda(
    private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
