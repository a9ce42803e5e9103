/*
 * Adapts a one-Boolean callback to a two-Boolean one, always passing true as the first argument.
 */
package app.claims.summary

class BooleanPairCallbackTrue(private val callback: (Boolean, Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(isPressed: Boolean) {
        callback(true, isPressed)
    }
}
