/*
 * Singleton () -> Unit that ignores every call and holds no state.
 */
package app.policy.details

object NoOpActionU0 : () -> Unit {
    override fun invoke() {}
}
