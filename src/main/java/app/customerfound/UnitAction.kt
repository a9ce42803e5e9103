/*
 * A no-argument action that does nothing when invoked.
 */
package app.customerfound

object UnitAction : Function0<Unit> {
    override fun invoke() {}
}
