package app.account.overview

/**
 * Runs the given action.
 */
class ActionRunner(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each call runs the wrapped action again; repeated calls are not suppressed.
        action()
    }
}
