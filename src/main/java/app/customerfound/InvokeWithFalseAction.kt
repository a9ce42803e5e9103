/*
 * Adapts a two-Boolean callback into a no-argument action passing false twice.
 */
package app.customerfound

class InvokeWithFalseAction(
    private val action: (Boolean, Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        action(false, false)
    }
}
