package app.elbevex.opportunity

/**
 * Shared do-nothing action, used as the default for CollapsableSection.navigateToPage.
 */
object NoOpIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
