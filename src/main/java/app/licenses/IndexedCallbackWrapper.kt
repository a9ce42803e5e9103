/*
 * Adapts a no-argument callback to an Int-taking function type, ignoring the Int.
 */
package app.licenses

class IndexedCallbackWrapper(
    private val callback: () -> Unit
) : (Int) -> Unit {
    override fun invoke(_ignored: Int) {
        callback()
    }
}
