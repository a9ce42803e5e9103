/*
 * Adapts a one-Boolean callback to a two-Boolean one, always passing false as the first argument.
 */
package app.claims.summary

class BooleanPairCallbackFalse(private val callback: (Boolean, Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(isPressed: Boolean) {
        callback(false, isPressed)
    }
}
