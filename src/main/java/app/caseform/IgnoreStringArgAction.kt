/*
 * Accepts a string and discards it, for read-only text inputs.
 */
package app.caseform

object IgnoreStringArgAction : (String) -> Unit {
    override fun invoke(text: String) {}
}
