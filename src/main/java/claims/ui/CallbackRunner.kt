/*
 * Wraps a no-argument lambda so that each invoke simply calls it.
 */
package claims.ui

internal class CallbackRunner(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
