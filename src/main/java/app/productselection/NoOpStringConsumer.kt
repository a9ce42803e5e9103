package app.productselection

/**
 * String callback that ignores its argument, used as AgentEventsPage's onEventClick default.
 */
object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
