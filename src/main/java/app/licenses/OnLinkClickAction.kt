/*
 * Function object that calls the wrapped link callback once per invocation.
 */
package app.licenses

class OnLinkClickAction(
    private val onLinkClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onLinkClick()
    }
}
