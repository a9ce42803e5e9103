package app.productselection

/**
 * Zero-argument callback that does nothing, used as AgentEventsPage's onPastTabClick default.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
