package app.claims.navigation

import androidx.navigation.NavController
import kotlin.jvm.functions.Function0

class ClaimReloadLambda(
    private val navigator: NavController,
) : Function0<Unit> {

    /**
     * Behaves exactly like ClaimRefreshLambda: a single navigateUp with no refetch.
     */
    override fun invoke() {
        navigator.navigateUp()
    }

}
