package app.elbevex.comments

/**
 * One shared instance for places that require an action but should do nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation - does nothing when invoked
    }
}
