/*
 * A function object that ignores its argument and always returns null.
 */
package app.customerfound

private object NullResultLambda : (Any?) -> Any? { override fun invoke(marketingSource: Any?) = null }
