/*
 * Passed as the completed card's tagging callback, and ignores its String.
 */
package cydetro

internal object NoOpStringListener : (String) -> Unit {
    override fun invoke(p1: String) {}
}
