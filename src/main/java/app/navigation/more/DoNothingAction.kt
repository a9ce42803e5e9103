/*
 * Shared callback for places that need a handler but should do nothing.
 */
package app.navigation.more

object DoNothingAction: () -> Unit {
    override fun invoke() {}
}
