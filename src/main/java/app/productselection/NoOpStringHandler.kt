package app.productselection

/**
 * String callback that ignores its argument, used as UpcomingEventsSection's onEventClick default.
 */
object NoOpStringHandler : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
