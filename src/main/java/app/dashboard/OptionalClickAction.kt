/*
 * Turns a nullable callback into an action that skips a null one.
 */
package app.dashboard

private class OptionalClickAction(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        val callback = callback
        if (callback != null) {
            callback()
        }
    }
}
