/*
 * Wraps a back-navigation callback, so invoking it just calls that callback.
 */
package app.claim

class PopBackAction(private val popBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        popBack()
    }
}
