package app.barchart.ui

/**
 * Plain click lambda that calls owner.onClick each time it is invoked.
 */
class InvokeOwnerAction(
    private val owner: TopBarAction
) : () -> Unit {
    override fun invoke() {
        owner.onClick()
    }
}
