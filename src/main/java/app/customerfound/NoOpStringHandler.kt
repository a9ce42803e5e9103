/*
 * Accepts a String and discards it, doing nothing with it.
 */
package app.customerfound

object NoOpStringHandler : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
