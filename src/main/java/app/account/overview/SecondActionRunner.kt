package app.account.overview

/**
 * Runs the given action.
 */
class SecondActionRunner(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Runs the action on every invoke, with no guarding or deduplication.
        action()
    }
}
