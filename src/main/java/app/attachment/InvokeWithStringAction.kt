/*
 * Binds a fixed string to a string callback so it can be used as a no-argument action.
 */
package app.attachment

private class InvokeWithStringAction(
    private val onValue: (String) -> Unit,
    private val value: String,
) : Function0<Unit> {
    override fun invoke() {
        onValue(value)
    }
}
