/*
 * A function that ignores its argument and always returns null.
 */
package app.productselection

object NullLambda : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = null
}
