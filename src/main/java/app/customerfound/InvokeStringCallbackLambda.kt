/*
 * Binds a fixed string to a one-argument callback, giving a no-argument handler.
 */
package app.customerfound

/** Invokes [onClick] with [text]. */
class InvokeStringCallbackLambda(
    val text: String,
    val onClick: Function1<String, Unit>,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(text)
    }
}
