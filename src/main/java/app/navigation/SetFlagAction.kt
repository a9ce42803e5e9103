/*
 * Callback that sets the given Compose boolean state to true.
 */
package app.navigation

class SetFlagAction(private val flag: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
  override fun invoke() {
    flag.value = true
  }
}
