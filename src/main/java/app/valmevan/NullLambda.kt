package app.valmevan

/**
 * No-op lambda that always returns null.
 * Used as a default/placeholder lambda.
 */
internal object NullLambda : (Any?) -> Any? {
    /**
     * Ignores its argument and returns null for every input, including null.
     */
    override fun invoke(p1: Any?): Any? = null
}
