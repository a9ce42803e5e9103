/*
 * Function object that calls the wrapped accept callback once per invocation.
 */
package app.licenses

class OnAcceptClickAction(
    private val onAcceptClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAcceptClick()
    }
}
