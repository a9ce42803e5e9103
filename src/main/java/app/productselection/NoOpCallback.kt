package app.productselection

/**
 * Zero-argument callback that does nothing, used as AgentEventsPage's onUpcomingTabClick default.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
