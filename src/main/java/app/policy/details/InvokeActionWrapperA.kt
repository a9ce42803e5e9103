/*
 * Callback that forwards every call to the wrapped action, adding nothing.
 */
package app.policy.details

class InvokeActionWrapperA(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
