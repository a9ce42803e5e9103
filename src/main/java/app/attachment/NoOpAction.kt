/*
 * Stateless shared callback that does nothing when invoked.
 */
package app.attachment

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
