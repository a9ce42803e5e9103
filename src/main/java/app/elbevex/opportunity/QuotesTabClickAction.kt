/*
 * Tab handler that asks the shared section state for page 0.
 */
package app.elbevex.opportunity

class QuotesTabClickAction(
    private val state: CollapsableSection
) : Function0<Unit> {

    override operator fun invoke() {
        state.navigateToPage.invoke(0)
    }
}
