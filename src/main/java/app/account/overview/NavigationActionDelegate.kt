/*
 * Function object that runs the supplied click callback each time it is invoked.
 */
package app.account.overview

class NavigationActionDelegate(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
