/*
 * Wraps a no-argument callback as a String handler, discarding its argument.
 */
package weldano

class ViewMoreOpenHandler(
    private val onViewMoreOpen: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onViewMoreOpen()
    }
}
