/*
 * Singleton () -> Unit that ignores every call and holds no state.
 */
package app.policy.details

object NoOpActionL : () -> Unit {
    override fun invoke() {}
}
