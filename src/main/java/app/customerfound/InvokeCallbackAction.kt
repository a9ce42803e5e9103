/*
 * Runs the wrapped callback on each call, giving it a named action type.
 */
package app.customerfound

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
  override fun invoke() {
    callback()
  }
}
