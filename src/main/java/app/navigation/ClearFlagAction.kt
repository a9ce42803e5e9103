package app.navigation

/**
 * Callback that sets the shared flag to false. SetFlagAction sets it back to true.
 */
class ClearFlagAction(private val flag: m2.p1_2<Boolean>) : Function0<Unit> {
  override fun invoke() {
    flag.setValue(false)
  }
}
