/*
 * Ignores its argument, whatever it is, and always returns null.
 */
package app.ui.categories

val NullSelector = { _: Any? -> null }
