/*
 * Tab handler that asks the shared section state for page 1.
 */
package app.elbevex.opportunity

class SecondTabClickAction(
    private val state: CollapsableSection
) : Function0<Unit> {

    override operator fun invoke() {
        state.navigateToPage.invoke(1)
    }
}
