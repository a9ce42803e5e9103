/*
 * Runs first, then second; if first throws, second is skipped.
 */
package app.productselection

class RunBothActions(
    private val first: () -> Unit,
    private val second: () -> Unit
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
