/*
 * Callable that opens a section's page by passing 0 to its navigateToPage.
 */
package app.elbevex.opportunity

class NavigateToSectionPageAction(private val section: CollapsableSection) : () -> Unit {
    override fun invoke() {
        section.navigateToPage(0)
    }
}
