/*
 * Callback that sets the given Compose boolean state to false.
 */
package app.navigation

class ClearFlagAction(private val flag: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
  override fun invoke() {
    flag.value = false
  }
}
