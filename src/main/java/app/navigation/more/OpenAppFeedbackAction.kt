/*
 * Click handler that navigates to the "appFeedback" route.
 */
package app.navigation.more

import androidx.navigation.NavController

class OpenAppFeedbackAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate("appFeedback")
    }
}
