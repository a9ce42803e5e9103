/*
 * Stateless singleton action; calling it changes nothing and returns immediately.
 */
package app.policy.details

object NoOpActionI0 : () -> Unit {
    override fun invoke() {}
}
