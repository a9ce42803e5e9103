package app.attachment

/**
 * Adapts a callback into a Function0 object that calls it on each invoke.
 */
class InvokeCallbackAction(
    private val callback: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
