/*
 * Adapts a no-argument callback to a String handler, ignoring the String.
 */
package weldano

class ViewMoreCompletedHandler(
    private val onViewMoreCompleted: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onViewMoreCompleted()
    }
}
