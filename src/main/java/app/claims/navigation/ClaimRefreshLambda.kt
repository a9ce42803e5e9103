package app.claims.navigation

import androidx.navigation.NavController
import kotlin.jvm.functions.Function0

class ClaimRefreshLambda(
    private val navigator: NavController,
) : Function0<Unit> {

    /**
     * Pops one back-stack entry; no data is refetched here.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
