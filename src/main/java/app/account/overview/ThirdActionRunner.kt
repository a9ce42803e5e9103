package app.account.overview

/**
 * Runs the given action.
 */
class ThirdActionRunner(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Runs the action on every invoke; nothing is cached or skipped.
        action()
    }
}
