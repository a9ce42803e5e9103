/*
 * Binds a fixed index to an optional callback, and a null callback makes invoking it a no-op.
 */
package app.dashboard

class IndexedCallback(private val index: Int, private val onIndexSelected: ((Int) -> Unit)?) :
    Function0<Unit> {
    override fun invoke() {
        onIndexSelected?.invoke(index)
    }
}
