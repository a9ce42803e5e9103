package app.productselection

/**
 * Int callback that ignores its argument, used as AgentEventsPage's onTabSelect default.
 */
object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
