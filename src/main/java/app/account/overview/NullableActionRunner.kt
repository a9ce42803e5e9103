package app.account.overview

/**
 * Runs the given action, if there is one.
 */
class NullableActionRunner(
    private val action: (() -> Unit)?
) : () -> Unit {
    /**
     * A null action makes this a no-op instead of throwing.
     */
    override fun invoke() {
        action?.invoke()
    }
}
