/*
 * Singleton callback with an empty body, so invoking it has no effect.
 */
package claims.ui

private object NoOpCallback : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {}
}
