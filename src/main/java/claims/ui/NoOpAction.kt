/*
 * Zero-argument callback whose invoke returns immediately without side effects.
 */
package claims.ui

private object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
