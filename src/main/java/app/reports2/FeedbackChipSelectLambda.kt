package app.reports2

/**
 * Tab click handler that passes the tab's index to [onSelect].
 */
class FeedbackChipSelectLambda(
    private val index: Int,
    private val onSelect: (Int) -> Unit
) : () -> Unit {
    /**
     * Each tab gets its own instance holding its index, so one shared onSelect can tell the tabs
     * apart.
     */
    override fun invoke() {
        onSelect(index)
    }
}
