/*
 * A function that ignores its argument and always returns null.
 */
package app.customerselect

internal object NullLambda : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? = null
}
