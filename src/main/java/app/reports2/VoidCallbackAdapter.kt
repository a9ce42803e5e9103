/*
 * Wraps a no-argument callback so that each call to this adapter runs it once.
 */
package app.reports2

class VoidCallbackAdapter(
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }
}
