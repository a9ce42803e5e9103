/*
 * Stateless singleton action; calling it changes nothing and returns immediately.
 */
package app.policy.details

object NoOpActionZ : () -> Unit {
    override fun invoke() {}
}
