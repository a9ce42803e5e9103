package app.elbevex.opportunity

/**
 * Shared do-nothing action, used as the default for CollapsableSection.onTaskClicked.
 */
object NoOpStringAction : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
