/*
 * A string callback that ignores its argument, for callers that require one.
 */
package app.viewmodel

object NoOpStringFunction : (String) -> Unit {
    override fun invoke(p1: String) {}
}
