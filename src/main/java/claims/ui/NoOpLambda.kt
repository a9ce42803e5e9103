/*
 * Stateless do-nothing action, with one shared instance serving every caller.
 */
package claims.ui

private object NoOpLambda : Function0<Unit> {
    override fun invoke() {}
}
