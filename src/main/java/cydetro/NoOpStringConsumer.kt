/*
 * Passed as the open card's tagging callback, and ignores its String.
 */
package cydetro

internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {}
}
