/*
 * Adapts a no-argument callback to a one-argument event listener by discarding the event.
 */
package app.attachment

private class EventCallbackAdapter(
    private val onEvent: () -> Unit
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        onEvent()
    }
}
