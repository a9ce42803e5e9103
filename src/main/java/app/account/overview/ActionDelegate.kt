/*
 * Wraps a callback as a function object that runs it when invoked.
 */
package app.account.overview

class ActionDelegate(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
