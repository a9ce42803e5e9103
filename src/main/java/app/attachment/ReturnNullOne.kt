package app.attachment

/**
 * A mapper that ignores its argument and always returns null.
 */
object ReturnNullOne : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
