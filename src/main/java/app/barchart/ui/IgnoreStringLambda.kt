/*
 * A string callback that discards its argument and does nothing.
 */
package app.barchart.ui

object IgnoreStringLambda : (String) -> Unit {
    override fun invoke(value: String) { /* no-op */
    }
}
