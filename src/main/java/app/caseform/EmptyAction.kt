/*
 * Does nothing when called, for places that require a callback.
 */
package app.caseform

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
