/*
 * Navigates up from the current destination each time it is invoked.
 */
package account.navigation

import androidx.navigation.NavController

public class ReloadAction(
    private val navigator: NavController
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
