package app.reports

/**
 * A shared do-nothing callback for parameters typed () -> Unit, so callers need no empty lambda.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
