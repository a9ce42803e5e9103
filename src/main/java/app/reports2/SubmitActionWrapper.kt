/*
 * Wraps a submit callback as a function object that forwards each call unchanged.
 */
package app.reports2

class SubmitActionWrapper(private val submitAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        submitAction()
    }
}
