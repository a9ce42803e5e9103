/*
 * A String callback that ignores its argument and does nothing.
 */
package app.customerfound

object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
