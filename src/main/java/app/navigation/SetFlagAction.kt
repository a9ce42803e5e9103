package app.navigation

/**
 * Callback that sets the shared flag to true. ClearFlagAction resets it.
 */
class SetFlagAction(private val flag: m2.p1_2<Boolean>) : Function0<Unit> {
  override fun invoke() {
    flag.setValue(true)
  }
}
