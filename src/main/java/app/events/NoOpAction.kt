/*
 * A callable that does nothing, used as the default error callback.
 */
package app.events

class NoOpAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpAction()
    }
}
